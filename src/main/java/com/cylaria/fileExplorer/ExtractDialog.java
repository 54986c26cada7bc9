/*
 * Extracts RAR archives into a target directory while showing a progress dialog with a cancel
 * button. startExtract makes sure the target directory exists, shows the view and starts an
 * ExtractThread built around this dialog. extractFiles walks each archive's headers, writes each
 * file entry under the target path and posts progress through progressHandler. Cancelling
 * dismisses the dialog, and extractFiles checks isShowing() after every entry, so the dialog's
 * visibility acts as the stop signal between the touch handler and whichever thread runs
 * extractFiles.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.UnRaringView;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;
import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class ExtractDialog extends Dialog implements View.OnTouchListener{
	 FileExplorer explorer = null;
	 UnRaringView extractView = null;
	 FileInfo archiveItem = null;
     String targetPath = null;
	 private File targetFile = null;
	 private FileUtils fileOps = null;
	 private FormatUtils formatter = null;
	 ProgressHandler progressHandler = null;
     /**
      * Kept in a field so onTouch can close the stream of the entry being written when the user
      * cancels.
      */
     private FileOutputStream outputStream = null;
     private FileInputStream inputStream = null;

     private long entrySize = 0;


     public ExtractDialog(FileExplorer mainActivity){
         super(mainActivity, R.style.customDialog);

		this.explorer = mainActivity;
		this.extractView = new UnRaringView(mainActivity);
		this.formatter = new FormatUtils();
		this.fileOps = mainActivity.getFileUtils();
		this.progressHandler = new ProgressHandler(this);
	}

      public final void startExtract(FileInfo item, String targetPath) {

                     this.archiveItem = item;
                     this.targetPath = targetPath;
                     this.targetFile = (new File(targetPath));
                     if (!(this.targetFile.exists())) {
                       this.fileOps.createDirectory(this.targetFile);
                       this.targetFile = (new File(targetPath));
             }

                    setContentView(this.extractView.getRoot());
                    show();
                    this.extractView.getCancelLayout().setOnTouchListener(this);
                    // The dialog is shown before the thread starts because extractFiles stops
                    // after the first entry it finds the dialog not showing.
                    new ExtractThread(this).start();
                }

public final void extractFiles(ArrayList list, String to) {
    try {
     // The canonical form resolves '..' and symbolic links, so isWithin compares it against entry
     // paths resolved the same way.
     String basePath = new File(to).getCanonicalPath();
     for(Iterator i  = list.iterator(); i.hasNext();){
         File file = (File)i.next();
         // A second reader over the same file supplies each entry's size; it is advanced once per
         // header, directories included, so it stays in step with archive.nextFileHeader().
         Enumeration enumeration = new RarArchive(file).entries();
         Archive archive = new Archive(file);
		 FileHeader entry = null;
	 while((entry = archive.nextFileHeader()) != null){

        entrySize = ((RarEntry)enumeration.nextElement()).getSize();
         if(entry.isDirectory()){
             continue;
         }
        inputStream = new FileInputStream(file);
		 String entryName = entry.getFileNameW().trim();
		 // fall back to the other header name when this one has no Chinese characters
		 boolean isUnicode = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(entryName).find();
	 if (!isUnicode){
             entryName = entry.getFileNameString().trim();
		 }
		 // Converts separators to the platform's: on '/' systems 'docs\\a.txt' becomes
		 // 'docs/a.txt', elsewhere every '/' becomes '\\'.
		 String fileURI = (File.separator.equals("/")) ?
                 entryName.replaceAll("\\\\", "/") : entryName.replaceAll("/", "\\\\");
         // The entry name is appended directly, so `to` must end with a separator for entries to
         // land inside it.
         File entryFile = new File(to + fileURI);
         // Entries whose canonical path falls outside the target directory are skipped and never
         // written.
         if (!isWithin(basePath, entryFile)) {
             inputStream.close();
             continue;
         }
         File dirs = new File(entryFile.getParent());
			 if(!dirs.exists() || !dirs.isDirectory())
		     {
		    	dirs.mkdirs();
		     }

         outputStream = new FileOutputStream(entryFile);
			 // current and total are both the entry size, so each message reports its entry as
			 // complete; progress moves per entry, not per byte.
			 progressHandler.current = entrySize;
			 progressHandler.total = entrySize;
	progressHandler.label = entryName;
			 progressHandler.sendEmptyMessage(0);
		 archive.extractFile(entry, outputStream);

     // Cancel dismisses the dialog, so a hidden dialog ends the loop for this archive right after
     // the entry just written.
     if (isShowing()) {
				 outputStream.close();
			     inputStream.close();
			 } else {
			     break;
			 }
 }
		 archive.close();
	}
       } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure ends the whole extraction; message 3 is posted only while the dialog is still
      // visible, so a cancelled run reports no error.
      if (isShowing()) {
          progressHandler.sendEmptyMessage(3);
      }
}

 }

/**
 * Accepts f only when its canonical path starts with basePath plus a separator; with basePath
 * '/sd/out', '/sd/out/a.txt' passes, while '/sd/outer/a.txt' and '/sd/out' itself fail.
 */
private static boolean isWithin(String basePath, File f) throws IOException {
    String path = f.getCanonicalPath();
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return path.startsWith(prefix);
}

@Override
public final boolean onTouch(View v, MotionEvent event) {

	// Only the cancel button is handled. DOWN shows the pressed style. UP restores the normal
	// style, dismisses the dialog, closes the current output stream and posts message 2.
	if (v.getId() == R.id.fileExplorer_unRaring_cancel){
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
   	   extractView.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
   	   extractView.getCancelName().setTextColor(Color.WHITE);
   	    break;
}
case MotionEvent.ACTION_UP:{
  extractView.getCancelLayout().setBackgroundResource(R.drawable.button_none);
  extractView.getCancelName().setTextColor(Color.parseColor("#24364f"));
  dismiss();
              try{
       	   if (outputStream != null) {
       	       outputStream.close();
       	   }
              }catch(IOException ex){
           	   ex.printStackTrace();
              }
  progressHandler.sendEmptyMessage(2);
  break;
}
default:
  break;
}
	}
   // Returning true for every event keeps the later events of the gesture, including UP, coming to
   // this listener after DOWN.
   return true;
}
	}
