/*
 * Runs Download_Downloading.refreshList for each message whose what is 1 and ignores all others.
 * The activity creates this handler in onCreate, so it handles messages on the main thread.
 */
package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

/**
 * @Title: DownloadingHandler.java
 * @Description: 列表刷新 Handler
 */
public final class DownloadingHandler extends Handler {

	private Download_Downloading activity = null;

	private int code = 1;

	public DownloadingHandler(Download_Downloading activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 回调列表刷新
			activity.refreshList();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
