package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FileSorter
{
  private ArrayList sortList(ArrayList arrayOfFileInfo)
  {
    try
    {
      Collections.sort(arrayOfFileInfo, new FileComparator(this));
    }
    catch (Exception localException)
    {
    }
    for (int i = 0; i < arrayOfFileInfo.size() ; i++)
      arrayOfFileInfo.set(i, (FileInfo)arrayOfFileInfo.get(i));
    return arrayOfFileInfo;
  }

  public final ArrayList sortWithDirectoriesFirst(ArrayList arrayOfFileInfo)
  {
	  ArrayList fileInfos = new ArrayList();
	  ArrayList dirInfos = new ArrayList();
	  for(Iterator i = arrayOfFileInfo.iterator(); i.hasNext();){
		  FileInfo f = (FileInfo)i.next();
		  if(f.isDirectory()){
			  dirInfos.add(f);
		  }else {
			  fileInfos.add(f);
		  }
	  }
	ArrayList tmpDirs = sortList(dirInfos);
    tmpDirs.addAll(sortList(fileInfos));
    return tmpDirs;
  }
}
