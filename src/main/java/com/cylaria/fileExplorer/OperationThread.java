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
            task.progressHandler.sendEmptyMessage(1);
            task.progressHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
            super.run();
    }
}
