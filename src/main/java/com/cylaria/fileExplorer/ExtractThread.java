/*
 * Extracts an ExtractDialog's archive file on a background thread into its target path, with a
 * trailing slash added.
 */
package com.cylaria.fileExplorer;

import java.io.File;
import java.util.ArrayList;

public final class ExtractThread extends Thread {
    
    private ExtractDialog task = null;

    public ExtractThread(ExtractDialog context) {
        super();
        this.task = context;
    }

    @Override
    public final void run(){
        
        ArrayList<File> files = new ArrayList<File>();
        files.add(task.archiveItem.getFile());
        
        try {
            task.extractFiles(files,new StringBuilder().append(task.
                    targetPath).append("/").toString());
            // Messages 1 and 2 go out only after a successful extraction; a failure is just
            // printed.
            task.progressHandler.sendEmptyMessage(1);
            task.progressHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
            super.run();
    }
}
