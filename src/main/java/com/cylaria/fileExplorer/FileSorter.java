/*
 * Orders FileInfo lists with every directory ahead of every file, each group sorted by
 * FileComparator.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FileSorter
{
  private ArrayList sortList(ArrayList files)
  {
    try
    {
      // Sorts in place; a comparator exception is swallowed and the list comes back in whatever
      // order the sort left it.
      Collections.sort(files, new FileComparator(this));
    }
    catch (Exception e)
    {
    }
    for (int i = 0; i < files.size() ; i++)
      files.set(i, (FileInfo)files.get(i));
    return files;
  }

  public final ArrayList sortWithDirectoriesFirst(ArrayList files)
  {
	  ArrayList fileInfos = new ArrayList();
	  ArrayList dirInfos = new ArrayList();
	  for(Iterator i = files.iterator(); i.hasNext();){
		  FileInfo f = (FileInfo)i.next();
		  if(f.isDirectory()){
			  dirInfos.add(f);
		  }else {
			  fileInfos.add(f);
		  }
	  }
	// sortList returns the list it was given, so the sorted files are appended onto the directory
	// list itself; the caller's list is not modified.
	ArrayList sorted = sortList(dirInfos);
    sorted.addAll(sortList(fileInfos));
    return sorted;
  }
}
