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

	RefreshHandler(RefreshThread paramRefreshThread) {
		owner = paramRefreshThread;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// 回调列表刷新
		owner.activity.refreshList();
	}
}
