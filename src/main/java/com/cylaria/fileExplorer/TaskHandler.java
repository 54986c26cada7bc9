/*
 * Relays a FileLoader's messages on the handler's thread: what 0 refreshes the loader's view, what
 * 1 moves the explorer up one level, and anything else is ignored.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    private int MSG_PROGRESS = 0;
    private int MSG_CLOSE = 1;
    private FileLoader task;

    TaskHandler(final FileLoader parent) {
        this.task = parent;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                task.updateView();
                break;
            }
            case 1: {
                task.explorer.levelUp();
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
