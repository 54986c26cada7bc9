/*
 * Extracts chosen rar entries into a directory while showing progress. startExtraction stores the
 * archive, entry list and output directory in fields, creates the directory if needed, shows the
 * progress layout and starts a RarExtractThread. That thread calls extractEntries with those
 * fields, which posts progress and errors to extractHandler. The cancel button dismisses the
 * dialog and closes the open stream and archive, and the worker stops once isShowing is false.
 */
package com.cylaria.packExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.R;
import com.cylaria.fileExplorer.RarArchive;
import com.cylaria.fileExplorer.RarEntry;
import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;
import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

public final class UnrarDialog extends Dialog implements View.OnTouchListener
{
	UnrarProgressLayout viewHolder = null;

	/**
	 * Package-private because RarExtractThread reads these three.
	 */
	File 	archiveFile = null;
	ArrayList entries   = null;
	String 	 outputDir   = null;

	private File	     outputFile	 = null;
	
	private FileUtils      fileUtils   = null;
	private FormatUtils    formatter   = null;

	ProgressHandler extractHandler = null;
	
	/**
	 * Held in fields so onTouch can close them from the UI thread during a cancel.
	 */
	private   Archive rarArchive   = null;
	private   FileOutputStream		outputStream = null;

	public UnrarDialog(PackExplorer explorer) {
		super(explorer,R.style.customDialog);
		
		viewHolder = new UnrarProgressLayout(explorer);
		formatter = new FormatUtils();
		fileUtils = explorer.getFileUtils();
		extractHandler = new ProgressHandler(this);
	}

	/**
	 * Compares canonical paths, so ".." parts are resolved first. The separator is added to the
	 * base so that "/sdcard/out2/x" is not taken as inside "/sdcard/out".
	 */
	private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * True when the string holds a character in the range U+4E00 to U+9FA5.
	 */
	private static boolean containsChinese(String str) {
        String regex = "[\\u4e00-\\u9fa5]";
        return Pattern.compile(regex).matcher(str).find();
    }
  
	public final void startExtraction(File archivePath, ArrayList selectedEntries, String extractDir) 
	{
		archiveFile 	= archivePath;
		entries 	= selectedEntries;
		outputDir     = extractDir;
		outputFile 	= new File( extractDir );
			
		if ( !outputFile.exists() ) {
			fileUtils.createDirectory(outputFile);
			outputFile = new File( extractDir );
		}

		setContentView( viewHolder.getRoot() );
		show();
		
		viewHolder.getCancelButton().setOnTouchListener( this );
		
		new RarExtractThread(this).start();
	}

	public final void extractEntries(File archivePath, ArrayList extractionList, String extractDir) {
		Enumeration rarEntries;
		String archiveFileName = null;
		try {
	    rarEntries = new RarArchive(archivePath).entries();
			for (Object specifiedEntry : extractionList) {
	    	
				PackItem packItem = (PackItem) specifiedEntry;

				// the whole archive is rescanned for every selected entry
				rarArchive = new Archive(archivePath);

				FileHeader fileHeader = rarArchive.nextFileHeader();
		        RarEntry rarEntry = (RarEntry) rarEntries.nextElement();

				while (fileHeader != null) {
					// The name form is picked as in PackLoader.readRarEntries, with "/" added for
					// directories, so it can be compared with the stored item path. That means the
					// wide name when it holds such characters, else the plain string name.
					String fileName = fileHeader.getFileNameW().trim();
					boolean isChinese = containsChinese(fileName);
					if (!isChinese) {
						fileName = fileHeader.getFileNameString().trim();
					}
					if (fileHeader.isDirectory()) {
						fileName = fileHeader.getFileNameW().trim() + "/";
						isChinese = containsChinese(fileName);
						if (!isChinese) {	
							fileName = fileHeader.getFileNameString().trim() + "/";
						}
					}
					
					// Both sides are compared with "\\" as separator, so either separator form
					// matches. An item path ending in "/" is a folder and also matches every entry
					// beneath it; for example, "dir/" matches "dir/a.txt".
					if(fileName.toString().replace("/", "\\").equals(packItem.getPath().replace("/", "\\") ) || 
						(packItem.getPath().endsWith("/") && fileName.toString().replace("/", "\\").startsWith(packItem.getPath().replace("/", "\\")))){
						archiveFileName = fileName;
						String targetFileName = null;
				
						// targetFileName is the parent directory of the output. With extractDir
						// "/sdcard/out/" and name "dir/a.txt" it becomes "/sdcard/out/dir", and
						// the directory entry "dir/" also gives "/sdcard/out/dir".
						String platform = File.separator;
						if (platform.equals("/")) {
							fileName = fileName.replaceAll("\\\\", "/");
							targetFileName = extractDir + fileName;
							targetFileName = targetFileName.substring(0, targetFileName.lastIndexOf("/"));
						} else {
							fileName = fileName.replaceAll("/", "\\\\");
							targetFileName = extractDir + fileName;
							targetFileName = targetFileName.substring(0, targetFileName.lastIndexOf("\\"));
						}

						File outputTarget = new File(extractDir + fileName);
						// Entries whose path would resolve outside extractDir are skipped. The
						// header must be advanced before continue, or the loop would repeat on the
						// same header.
						if (!isInsideDirectory(new File(extractDir), outputTarget)) {
							fileHeader = rarArchive.nextFileHeader();
							continue;
						}
				
						File file = new File(targetFileName);
						if (!file.exists() || !file.isDirectory() ) {							
							file.mkdirs();			
						}
						// Directory entries only need their folder created above, so nothing is
						// written for them.
						if (fileHeader.isDirectory()) {
							fileHeader = rarArchive.nextFileHeader();
							continue;
						}
        
						// Both counts get the full unpacked size, so each file shows as complete
						// when its extraction begins; there is no byte-by-byte update.
						extractHandler.bytesDone  = fileHeader.getFullUnpackSize();
						extractHandler.totalBytes = fileHeader.getFullUnpackSize();
						extractHandler.currentName = archiveFileName;
                
						extractHandler.sendEmptyMessage(0);
                
						outputStream =new FileOutputStream(outputTarget);
						rarArchive.extractFile(fileHeader, outputStream);

						outputStream.close();
						outputStream = null;
                
						// After a cancel has dismissed the dialog, extraction stops here once the
						// current file is done.
						if ( !isShowing() ) 
							return;
					}				
					fileHeader = rarArchive.nextFileHeader();
				}

				rarArchive.close();
				rarArchive = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After a cancel the dialog is already dismissed, so an error raised by the closed
			// stream or archive shows no failure toast.
			if (isShowing())
				extractHandler.sendEmptyMessage(2);
		}	
	}

	@Override  
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the cancel button is handled. Returning true consumes every touch, so the button
		// receives both DOWN and UP.
		if(v.getId() == R.id.packExplorer_unRaring_cancel){
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					viewHolder.getCancelButton().setBackgroundResource( R.drawable.button_selected);
					viewHolder.getCancelName().setTextColor( Color.WHITE );
					break;
					
				case MotionEvent.ACTION_UP:
					viewHolder.getCancelButton().setBackgroundResource( R.drawable.button_none);
					viewHolder.getCancelName().setTextColor( Color.parseColor("#24364f"));
					// Closes the stream and archive the worker may be using; any exception this
					// causes on the worker is caught in extractEntries.
					dismiss();
					try {
						if (outputStream != null) {
							outputStream.close();
						}
						if (rarArchive != null) {
							rarArchive.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
					
				default:
					break;
			}
		}
		return true;
	}
}
