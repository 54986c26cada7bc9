/*
 * Checks and creates the file named in a CreateFileDialog off the UI thread, then reports back
 * through the dialog's handler. It sends message 2 when a file of that name exists and message 1
 * once the new file is created. An invalid name clears the box and shows the warning hint instead.
 */
package com.cylaria.fileExplorer;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

final class CreateFileThread extends Thread{
    
    private CreateFileDialog dialog = null;
    
    CreateFileThread(CreateFileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run(){
        
        String fileName = null;
        
        String name = dialog.nameEditText.getText().toString();
        // The target is always the current directory plus the typed name plus ".txt"; an empty
        // name ends the thread with no action or message.
        dialog.newFile = new File(dialog.explorer.getViewState().
                getDirectory(), dialog.nameEditText.getText().
                    toString()+".txt");
        
        if(name != null && name.length() > 0){
            // A valid name has no backslash, slash, colon, asterisk, question mark, double quote,
            // less-than, greater-than or vertical bar, and does not end with a dot: "notes"
            // passes, "a/b" and "notes." fail.
            dialog.nameValid = 
                    name.matches("[^\\\\/:\\*\\?\\\"<>\\|]*[^\\\\/:\\*\\?\\\"<>\\|\\.]$");
            if(dialog.nameValid){
                   fileName = dialog.nameEditText.getText().toString();
                   System.out.println("FileExplorer_CreateFile.exist()"+fileName);
                   File f = new File(dialog.explorer.getViewState().getDirectory() +
                           File.separator + fileName +".txt");
                   boolean exists = false;
                   
                   // The file counts as existing when getFileInfo returns an entry for it.
                   exists = dialog.explorer.getFileUtils().getFileInfo(f) !=null?true:false;
                   //if the file exists, let the handler report it
                   if(exists){
                       dialog.handler.sendEmptyMessage(2);
                   }
                   else{
                       // create the file and wait until it exists, 5 s at the most
                       dialog.fileManager.createEmptyFile(dialog.newFile);
                       dialog.fileManager.touch(dialog.newFile);
                       InputMethodManager imm = 
                        (InputMethodManager) dialog.explorer.getSystemService(Context.INPUT_METHOD_SERVICE);
                       imm.hideSoftInputFromWindow(dialog.nameEditText.getWindowToken(), 0);
                       // Polls every 100 ms up to 50 times, about 5 s, until the file exists, and
                       // touches it again once found; an interrupt ends the wait early. Message 1
                       // is sent whatever the outcome.
                       for(int i = 0; i < 50; i++){
                           try {
                               Thread.sleep(100);
                               if(dialog.newFile.exists()){
                                   dialog.fileManager.
                                   touch(dialog.newFile);
                                   break;
                               }

                           } catch (InterruptedException e) {
                               e.printStackTrace();
                               break;
                           }
                           
                       }
                       dialog.handler.sendEmptyMessage(1);
                   }
            }else if (dialog.nameValid){
                dialog.nameEditText.setHint(dialog.hintText);
            }else {
                // The flag is reset so the next attempt starts valid, and the box is changed
                // through the handler, on its thread.
                dialog.nameValid = true;
                dialog.handler.post(new Runnable() {
                    public final void run() {
                        dialog.nameEditText.setText("");
                        dialog.nameEditText.setHint(dialog.warningText);
                    }
                });
            }
        }
        super.run();
    }
}
