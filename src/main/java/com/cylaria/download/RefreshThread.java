/*
 * Polls Download_Completed about once a second. While the activity's volatile running flag is set,
 * it posts an empty message to a RefreshHandler. That handler refreshes the list on the thread
 * that built this object.
 */
package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

/**
 * @Title: RefreshThread.java
 * @Description: 刷新线程
 */
final class RefreshThread extends Thread {
	/**
	 * 已完成下载activity
	 */
	final Download_Completed activity;

	/**
	 * Handler
	 */
	private Handler handler = new RefreshHandler(this);

	RefreshThread(Download_Completed completed) {
		activity = completed;
	}

	@Override
	public final void run() {
		super.run();
		while (activity.running) {
			handler.sendMessage(new Message());
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
