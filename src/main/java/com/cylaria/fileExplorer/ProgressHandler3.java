/*
 * Turns numbered messages into UI changes on a ZipDialog2. Message 0 copies the public current,
 * total and currentName fields into the progress views. Message 1 clears the explorer's path list
 * and dismisses the dialog, 2 reloads the file list, and 3 shows a toast naming the archive. Since
 * message 0 carries no data, the sender must fill the public fields before sending it.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.storage.FormatUtils;

import java.io.File;

/**
 * 进度更新
 */
public final class ProgressHandler3 extends Handler {
    private int updateMessage = 0;
    private int dismissMessage = 1;
    private int closeMessage = 2;
    private ZipDialog2 owner = null;
    /**
     * Progress values written by the sender before message 0 and read here on the handler's
     * thread.
     */
    public long current = 0;
    public long total = 0;
    public String currentName = null;
    
    public ProgressHandler3(ZipDialog2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(Message message) {
        switch(message.what){
            case 0:
                owner.zipView.getTo().setText(owner.explorer.getViewState().getDirectory());
                owner.zipView.getFilename().setText(currentName);
                owner.zipView.getFilenameNumber().setText(null);
                owner.zipView.getProgressBar().setProgress((int) current);
                owner.zipView.getProgressBar().setMax((int) total);
                owner.zipView.getFilenameSize().setText(FormatUtils.formatSize(current) + "/" + FormatUtils.formatSize(total));
                // The value is multiplied before dividing so integer division keeps its precision.
                // For example, current 512000 and total 2048000 give 51200000 / 2048000 = 25,
                // shown as "25%".
                int percent = (int) (current * 100 / total);
                owner.zipView.getProgressSingle().setText(percent + "%");
                break;
            case 1:
                if(owner.explorer.getPathList() != null){
                    owner.explorer.getPathList().clear();
                }
                owner.dismiss();
                break;
            case 2:
                owner.explorer.getListController().reloadWithProgress();
                break;
            case 3:
                Toast.makeText(owner.explorer, "<" + new File(owner.zipPath).getName() + ">" + owner.explorer.getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
                break;
        }
        super.handleMessage(message);
    }
}
