/*
 * Relays message 0, posted by PackLoader.run after a background read, to PackLoader.onLoadFinished
 * on this handler's looper thread; other codes do nothing.
 */
package com.cylaria.packExplorer;

import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler
{
    private PackLoader  loader      = null;
    private int what       = 0;

    LoadHandler(PackLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            loader.onLoadFinished();
            break;
        }

        super.handleMessage(msg);
    }
}
