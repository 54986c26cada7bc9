/*
 * Calls showWallpaperResult on the thread's request object for every message, whatever its what
 * value.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

final class WallpaperResultHandler extends Handler {
	private WallpaperThread task = null;
	
	WallpaperResultHandler(WallpaperThread task) {
		super();
		this.task = task;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		task.request.showWallpaperResult();
	}
}
