/*
 * Acts on message 2 from an ExtractTask, on the handler's thread. With a list of selected items,
 * it starts a fresh ExtractTask per item, all into the same target path. Otherwise it opens
 * UnZipingDialog for .zip archives or ExtractDialog for .rar archives.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

public final class ResultHandler extends Handler {
    private ExtractTask task;
    public ResultHandler(ExtractTask parent){
        task = parent;
    }
    
    @Override
    public final void handleMessage(final Message msg){
        // Recomputed for every message, before the switch, so task.extension follows the current
        // archive.
        task.extension = FileUtils.getExtension(task.archiveItem.getFile());
        switch (msg.what) {
        case 2: {
            if (task.items != null) {
                for (Iterator iter = task.items.iterator(); iter.hasNext();) {
                    FileInfo item = (FileInfo) iter.next();
                    new ExtractTask(task.explorer).extract(item, task.targetPath, task.archiveItem);
                }
                break;
            }
            if (task.extension.equalsIgnoreCase(".zip")) {
                task.unZipDialog = new UnZipingDialog(task.explorer);
                task.unZipDialog.showFile(task.archiveItem, task.targetPath);
            } else if (task.extension.equalsIgnoreCase(".rar")) {
                task.extractDialog = new ExtractDialog(task.explorer);
                task.extractDialog.startExtract(task.archiveItem, task.targetPath);
            }
            break;
        }
        }
        super.handleMessage(msg);
    }
}
