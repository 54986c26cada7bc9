/*
 * Decodes an icon for the loader's current item off the main thread and stores it as that item's
 * thumbnail. It then sends message 0 so the loader's handler can redraw.
 */
package com.cylaria.fileExplorer;

/**
 * 在后台解码当前条目的缩略图，完成后通知界面刷新
 */
final class FileLoadThread extends Thread {
    private ThumbnailLoader loader = null;
    
    FileLoadThread (ThumbnailLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        loader.currentItem.setThumbnail(loader.decodeApkIcon(loader.currentItem.getFile()));
        loader.refreshHandler.sendEmptyMessage(0);
    }
}
