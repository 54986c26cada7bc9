/*
 * Copies a file or folder tree to a target path, re-creating each target through FileUtils and
 * polling until it exists before writing. copy removes any existing target and then calls
 * copyDirectory, which recurses over the listed children, or copyFile, which streams bytes in
 * blocks and posts progress to the CopyHandler. Closing the shared progress dialog ends a file
 * copy early. A cut deletes the source only when every part reports success.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class FileCopier 
{
	FileExplorer explorer = null;
	CopyHandler  handler = null;
	ProgressDialog2 progress = null;
	ReplaceDialog replaceDialog = null;
	FileUtils fileOps = null;
	
	boolean replaceAll = false;
	
	/**
	 * FileCopier construction.
	 * 
	 * @param explorer A FileExplorer instance.
	 */
	public FileCopier(FileExplorer explorer)
	{
		this.explorer = explorer;
		this.handler = new CopyHandler(this);
		
		fileOps = explorer.getFileUtils();
		progress = new ProgressDialog2(explorer);
	}
	
	/* Execute a copy in the background */
	public final void startCopy()
	{
		new PasteThread(this).start();
	}
	
    /**
     * Creates the target folder and copies each child into it under the same name. Results are
     * combined with &=, so the remaining siblings are still tried after one fails.
     */
    private boolean copyDirectory(FileInfo sourceInfo, FileInfo targetInfo) throws InterruptedException
    {
    	File source = sourceInfo.getFile();
    	File target = targetInfo.getFile();
    	
    	fileOps.createDirectory(target);
    	fileOps.touch(target);
    	
		// Waits through only one 100 ms pause if the folder is not yet visible. The final exists
		// check decides success.
		if (!target.exists()) 
		{
			Thread.sleep(100);
		}
    	
    	ArrayList<FileInfo> children = fileOps.listFiles(source);
    	boolean copied = true;
    	
    	for (FileInfo child : children) 
    	{
    		// A source child a.txt with target folder /x/B becomes /x/B/a.txt. Its info is read
    		// from the source child and then pointed at that new path.
    		File newTarget = new File(target.getPath(), child.getName());
    		FileInfo info = fileOps.getFileInfo(child.getFile());
    		
    		info.setFile(newTarget);
    		
    		if (child.isDirectory()) 
    		{
    			copied &= copyDirectory(child, info);
    		} 
    		else
    		{
    			copied &= copyFile(child, info);
    		}
    	}
    	return copied && target.exists();
    }
    
    /**
     * Deletes and re-touches the target, waits for it to exist, then streams the source in blocks
     * of 1024 × 128 = 131072 bytes. Returns true only when the end of the source is reached.
     */
    private boolean copyFile(FileInfo sourceInfo, FileInfo targetInfo) throws InterruptedException 
    {
        int bytesPerBlock = 1024 * 128;
        byte[] buffer = new byte[bytesPerBlock];
        File source = sourceInfo.getFile();
        File target = targetInfo.getFile();
        
		fileOps.deleteRecursive(target);
		fileOps.touch(target);
		
		// Polls every 100 ms for at most 50 tries, about five seconds, and returns false if the
		// target never appears.
		int tries = 0;
		do
		{
			Thread.sleep(100);
		}
		while(!target.exists() && ++tries < 50);
		if (!target.exists())
		{
			return false;
		}
		
        FileInfo tempItem = fileOps.getFileInfo(target);
        
        fileOps.touch(tempItem.getFile());
        Thread.sleep(300);
        
        try (BufferedInputStream bufIn = new BufferedInputStream(new FileInputStream(source));
            BufferedOutputStream bufOut = new BufferedOutputStream(new FileOutputStream(target, true)))
        {
            int length = 0;
			while (true)
			{
				length = bufIn.read(buffer);
				if (length == -1) {
					break;
				}
				
				bufOut.write(buffer, 0, length);
				bufOut.flush();
				
				// Progress message 2 is posted after every block and carries the current source
				// and target.
				handler.setTarget(targetInfo);
				handler.setSource(sourceInfo);
				handler.sendEmptyMessage(2);
				// A closed progress dialog is treated as a stop request. length is then not -1, so
				// the method returns false.
				if(!progress.isShowing())
				{
					break;
				}
			}
			return length == -1;
        } 
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /* Execute a copy in the immediate thread */
    public final boolean copy(FileInfo originInfo, FileInfo targetInfo) throws InterruptedException
    {
		File source = originInfo.getFile();
		File target = targetInfo.getFile();
		
		if (target.exists()) 
		{
			fileOps.deleteRecursive(target);
			for(int i = 0; i < 50 && target.exists(); i++)
			{
				Thread.sleep(100);
			}
			if (target.exists())
			{
				return false;
			}
		}
		
		boolean copied = false;
		if (source.isDirectory()) 
        {
        	copied = copyDirectory(originInfo, targetInfo);
        } 
        else if (source.isFile()) 
        {
        	copied = copyFile(originInfo, targetInfo);
        }
        
        // a cut removes the source once it is wholly copied
        if(copied && explorer.isCut()) 
        {
        	fileOps.deleteRecursive(source);
		}
        
        return copied;
    }
}
