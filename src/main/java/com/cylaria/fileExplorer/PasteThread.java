package com.cylaria.fileExplorer;

import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * This class will be used to execute the copy method background by another
 * thread, so it will not block the main UI.
 */
final class PasteThread extends Thread {
    
    private FileCopier task = null;

    /**
     * Initialize the PasteThread with an instance of the FileCopier class.
     * @param context
     */
    PasteThread(FileCopier context){
        super();
        this.task = context;
    }

    /**
     * Override the run method of a parent thread class.
     */
    @Override
    public final void run(){
        
        // Each source is handled on its own; an interrupt while waiting only skips the current
        // item and the loop goes on.
        for(FileInfo source : (ArrayList<FileInfo>) task.explorer.getPathList()){
            try {
                //Copy to the current directory.
                String path = task.explorer.getViewState().getDirectory();
                String extends_str = task.explorer.getString(R.string.fileExplorer_affix_extends);
                File target = new File(path, source.getName());
                
                FileInfo dest = new FileInfo();
                
                // dest starts from the source's info and is then pointed at the target name and
                // file.
                dest = task.fileOps.getFileInfo(source.getFile());
                
                //A folder is not pasted into itself.
                if(target.getPath().startsWith(source.getFile().getPath() + File.separator)){
                    continue;
                }
                // A paste onto the same path skips a cut, since nothing would move, and gives a
                // copy a new name built with the affix suffix.
                if(source.getFile().getPath().equals(target.getPath())){
                	if(task.explorer.isCut()){
                		continue;
                	}
                	else{
                		//Name to "Selected File_extends.extension.
                		File newFile = FileUtils.nextAvailableFileWithSuffix(source.getFile(), extends_str);
                		target = new File(path,newFile.getName());
                	}
                }
                dest.setThumbnail(source.getThumbnail());
                dest.setIconId(source.getIconId());
                dest.setName(target.getName());
                dest.setFile(target);

                if(target.exists()){
                    handleExisting(source, dest);
                }
                else{
                    copyFile(source, dest);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // After a cut the path list is emptied so the same files are not pasted again; after a
        // copy it is kept.
        if(task.explorer.isCut()){
            task.explorer.getPathList().clear();
        }
        // Message 6 is sent once, after all items.
        task.handler.sendEmptyMessage(6);
        
        super.run();
    }
    
    /**
     * Copy the source to the destination, and set the handler's source and
     * destination and send messages to the handler around the copy.
     * @param source The FileInfo used to be copied.
     * @param dest The target FileInfo which used to keep the copied file.
     * @throws InterruptedException InterruptedException
     */
    private void copyFile(FileInfo source, FileInfo dest) 
            throws InterruptedException{
        
        task.handler.setTarget(dest);
        
        task.handler.setSource(source);
        task.handler.sendEmptyMessage(3);
        task.handler.sendEmptyMessage(2);
        //Start copy
        sleep(300);
        task.copy(source, dest);
        sleep(300);
        task.handler.sendEmptyMessage(4);
    }
    
    /**
     * Notify the handler to ask the user whether to overwrite the existing
     * file during copy.   
     * @param source The file will be copied.
     * @param target The existing file.
     * @throws InterruptedException if interrupted while waiting for the user.
     */
    private void handleExisting(FileInfo source, FileInfo target) 
            throws InterruptedException{
        //When replaceAll is set, conflicts get the last answer without asking the user.
        if (task.replaceAll){    
            if(task.replaceDialog.isConfirmed()){
                copyFile(source, target);
            }
        }
        else{
            //Hand the source and target over to the handler.
            task.handler.setSource(source);
            task.handler.setTarget(target);
            
            //Ask the user how to handle the existing target.
            task.handler.sendEmptyMessage(5);
            //Wait until the confirmation dialog has been shown and closed.
            do{
                Thread.sleep(500);
            } while (task.replaceDialog.getWindow() == null || 
                    task.replaceDialog.isShowing());
            
            // Only a confirmed replace deletes the existing target before copying; a refusal skips
            // this file.
            if(task.replaceDialog.isConfirmed()){
            	task.fileOps.deleteRecursive(target.getFile());

                //waiting for delete target file, 5 s at the most (copy then fails on a target that stays)
                for(int i = 0; i < 50; i++){
                    Thread.sleep(100);
                    if(!target.getFile().exists()){
                        break;
                    }
                }
                copyFile(source,target);
            }
            // The replace-all answer is read after each prompt, so once set it applies to every
            // later conflict.
            task.replaceAll = task.replaceDialog.isReplaceAll();
        }
    }
}
