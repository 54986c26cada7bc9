/*
 * Applies extraction progress to an ExtractDialog's views on the handler's thread. Callers set
 * current, total and label before sending message 0. Messages 1 to 3 dismiss the dialog, reload
 * the file list, or show a failure toast naming the archive.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.storage.FormatUtils;

public final class ProgressHandler extends Handler {
    private ExtractDialog owner;
    private int MSG_UPDATE = 0;
    private int MSG_DISMISS = 1;
    private int MSG_REOPEN = 2;
    /**
     * Bytes done and bytes in total; these are read only when message 0 is handled.
     */
    public long current = 0;  
    public long total = 0;
    public String label = null;
    public ProgressHandler(ExtractDialog parent){
        owner = parent;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            owner.extractView.getTo().setText(owner.targetPath);
            owner.extractView.getFileName().setText(label);
            owner.extractView.getFileNumber().setText(null);
            owner.extractView.getProgressBar().setProgress((int) current);
            owner.extractView.getProgressBar().setMax((int) total);
            owner.extractView.getFileSize().setText(FormatUtils.formatSize(current) + "/" + FormatUtils.formatSize(total));
            // The percentage is skipped when total is zero to avoid dividing by zero. For example,
            // current 512 of total 2048 shows 25%.
            if (total > 0) {
                owner.extractView.getProgressSingle().setText(String.valueOf((int)((current * 100) / total)) + "%");
            }
            break;
        }
        case 1: {
            owner.dismiss();
            break;
        }
        case 2: {
            owner.explorer.getListController().reloadWithProgress();
            break;
        }
        case 3: {
            Toast.makeText(owner.explorer, "<" + owner.archiveItem.getFile().getName() + ">" + owner.explorer.getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
            break;
        }
        }
        super.handleMessage(msg);
    }
}
