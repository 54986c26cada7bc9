/*
 * Runs ZipDialog2.zipFiles with its filesToZip and zipPath on a background thread and reports the
 * end to its progress handler.
 */
package com.cylaria.fileExplorer;

public final class OperationThread extends Thread {
    
    private ZipDialog2 task = null;
    
    public OperationThread(ZipDialog2 context) {
        super();
        this.task = context;
    }

    @Override
    public final void run(){
        
        try {
            task.zipFiles(task.filesToZip,task.zipPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (task.isShowing()) {
                task.progressHandler.sendEmptyMessage(3);
            }
        } finally {
            // Messages 1 and 2 follow success and failure alike; on failure, message 3 precedes
            // them only while the dialog shows.
            task.progressHandler.sendEmptyMessage(1);
            task.progressHandler.sendEmptyMessage(2);
        }
            super.run();
    }
}
