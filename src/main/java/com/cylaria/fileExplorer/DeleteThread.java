package com.cylaria.fileExplorer;

import android.os.Message;

/**
 * Deletes the dialog's target on a background thread, then signals deleteTask.
 */
final class DeleteThread extends Thread {
    private DeleteDialog dialog;

    DeleteThread(DeleteDialog parent) {
        this.dialog = parent;
    }

    @Override
    public final void run() {
        super.run();
        try {
            dialog.fileUtil.deleteRecursive(this.dialog.target.getFile());
            // wait until the file is gone (5 s at the most) or the progress dialog was closed
            for (int i = 0; i < 50 && this.dialog.target.getFile().exists(); i++) {
                sleep(100);
                if (!this.dialog.explorer.getProgressDialog().isShowing()) {
                    break;
                }
            }
            // The notification goes through a Handler so the UI work runs on its thread. It is
            // skipped if the thread is interrupted.
            this.dialog.deleteTask.sendMessage(new Message());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
