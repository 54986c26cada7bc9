/*
 * Decodes the loader's current item's image off the UI thread, stores it as that item's thumbnail,
 * then posts message 0 so the view refreshes.
 */
package com.cylaria.fileExplorer;

/**
 * 在后台解码当前图片条目的缩略图，完成后通知界面刷新
 */
final class ThumbnailThread extends Thread {
    private ThumbnailLoader loader = null;

    ThumbnailThread(ThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.currentItem.setThumbnail(ThumbnailLoader.decodeSampled(loader.currentItem.getFile()));
        loader.refreshHandler.sendEmptyMessage(0);
    }
}
