/*
 * Zips one FileInfo item, a single file or a whole folder tree, into '<name>.zip' in the
 * explorer's current directory, with a progress view and a cancel button. startZip resets the
 * explorer's shared path list to just that item, copies it into filesToZip and starts an
 * OperationThread built around this dialog. zipFiles writes each file through addFileToZip, which
 * posts byte progress via progressHandler. Cancel dismisses the dialog, closes the file being read
 * and deletes the partial zip.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.ZipProgressView;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class ZipDialog2 extends Dialog implements View.OnTouchListener
 {
	 FileExplorer explorer = null;
	 ZipProgressView zipView = null;
	 ProgressHandler3 progressHandler = null;
	 String zipPath = null;
	 ArrayList filesToZip = null;
	 private FormatUtils formatter = null;
	
	

    public ZipDialog2(FileExplorer mainActivity)
   {
     super(mainActivity, R.style.customDialog);

     this.explorer = mainActivity;
     this.zipView = new ZipProgressView(mainActivity);
     this.filesToZip = new ArrayList();
     this.progressHandler = new ProgressHandler3(this);
     this.formatter = new FormatUtils();
   }

    /**
     * Shared with onTouch so a cancel can close the file currently being read.
     */
    private FileInputStream fileIn = null;
	
    private void addFileToZip(File f, ZipOutputStream zip, String parentZipDir)
     throws IOException
   {
     this.fileIn = new FileInputStream(f);
     // The progress total comes from available() on the freshly opened stream.
     long fileLength = this.fileIn.available();
     long hasRead = 0L;
     byte[] buffer = new byte[1024*512];
     // The entry name is the full path inside the archive built by the caller, such as
     // 'photos/a.jpg'.
     zip.putNextEntry(new ZipEntry(parentZipDir));

     int count = 0;
     int sinceReport = 0;
     while ((count = this.fileIn.read(buffer)) != -1) {
       hasRead += count;
       sinceReport += count;
       // report progress roughly once per buffer length read
       if (sinceReport > buffer.length) {
         this.progressHandler.current = hasRead;
         this.progressHandler.total = fileLength;
         this.progressHandler.currentName = f.getName();
         this.progressHandler.sendEmptyMessage(0);
         sinceReport = 0;
       }

       zip.write(buffer, 0, count);
      zip.flush();
     }
     this.fileIn.close();
   }

    private void addDirectoryToZip(File dir, ZipOutputStream zip, String parentZipDir)
     throws IOException
   {
     // Each directory gets its own entry ending in '/' ahead of its children, so empty folders
     // still appear in the archive.
     zip.putNextEntry(new ZipEntry(parentZipDir));

     File[] files = dir.listFiles();

     // listFiles returns null when the directory cannot be listed; such a folder stays in the
     // archive as an empty entry.
     if (files != null)
     {
       for (int i = 0; i < files.length; i++) {
         File f = files[i];
         if (f.isDirectory())
         {
           addDirectoryToZip(f, zip, parentZipDir + f.getName() + "/");
         }
         else {
           addFileToZip(f, zip, parentZipDir + f.getName());
         }
       }
     }
   }

   public final void startZip(FileInfo item, String zipName)
   {
     // Output goes to the current directory: zipName 'backup' in '/mnt/sdcard' gives
     // '/mnt/sdcard/backup.zip'.
     this.zipPath = (this.explorer.getViewState().getDirectory() + "/" + zipName + ".zip");

     setContentView(this.zipView.getView());
     show();
     this.zipView.getCancel().setOnTouchListener(this);
     // The path list is cleared and left holding only this item; the option menus offer affix
     // whenever this list is non-empty.
     if (this.explorer.getPathList() != null) {
       this.explorer.getPathList().clear();
     }
     this.explorer.getPathList().add(item);
     for (FileInfo fileInfo : (ArrayList<FileInfo>)this.explorer.getPathList())
     {
       this.filesToZip.add(new File(fileInfo.getFile().getPath().toString()));
     }
     new OperationThread(this).start();
   }

   /**
    * Entry names are encoded in GBK rather than the stream's default.
    */
   private final String encoding = "GBK";

   public final void zipFiles(ArrayList resourceList, String zipName) throws IOException { FileOutputStream fileOut = new FileOutputStream(zipName);
     CheckedOutputStream checkedOut = new CheckedOutputStream(fileOut, new CRC32());
     ZipOutputStream outputStream = new ZipOutputStream(checkedOut);
     outputStream.setEncoding(this.encoding);

     for (Iterator i = resourceList.iterator(); i.hasNext(); ) {
       File file = (File)i.next();
       if (file.isDirectory()) {
         addDirectoryToZip(file, outputStream, file.getName() + "/");
       }	
       else
       {
         addFileToZip(file, outputStream, file.getName());
       }
     }
     // finish() writes the zip's central directory; close() then also closes the CRC and file
     // streams wrapped beneath it.
     outputStream.finish();
     outputStream.close();
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
     switch (event.getAction())
     {
     case MotionEvent.ACTION_DOWN:
       if (v.getId() == R.id.fileExplorer_ziping_cancel) {
         this.zipView.getCancel().setBackgroundResource(R.drawable.button_selected);
         this.zipView.getCancelName().setTextColor(Color.WHITE);
       }
       break;
     case MotionEvent.ACTION_UP:
       if (v.getId() == R.id.fileExplorer_ziping_cancel) {
         this.zipView.getCancel().setBackgroundResource(R.drawable.button_none);
         this.zipView.getCancelName().setTextColor(Color.parseColor("#24364f"));
         dismiss();
         try {
           if (this.fileIn != null) {
             this.fileIn.close();
           }
           // Deleting zipPath removes the partly written archive.
           new File(this.zipPath).delete();
         } catch (IOException e) {
           e.printStackTrace();
         }
       }
       break;
     default:
       break;
     }

     return true;
   }
 }
