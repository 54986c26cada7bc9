/*
 * Calls refreshList on its RefreshThread's completed-downloads activity for every message,
 * whatever the message contains.
 */
package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

/**
 * @Title: RefreshHandler.java
 * @Description: 列表刷新 Handler
 */
final class RefreshHandler extends Handler {
	/**
	 * 刷新线程
	 */
	private RefreshThread owner;

	RefreshHandler(RefreshThread thread) {
		owner = thread;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 回调列表刷新
		owner.activity.refreshList();
	}
}
