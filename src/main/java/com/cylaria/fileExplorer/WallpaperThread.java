/*
 * Decodes the requested file into a BitmapDrawable and sets it as the wallpaper through
 * SystemActions on this thread, then sends an empty message to its WallpaperResultHandler.
 */
package com.cylaria.fileExplorer;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.cylaria.storage.SystemActions;

final class WallpaperThread extends Thread {

	final WallpaperSetter request;

	/**
	 * Created along with the thread object, on the constructing thread rather than inside run.
	 */
	private Handler handler = new WallpaperResultHandler(this);

	WallpaperThread(WallpaperSetter request) {
		super();
		this.request = request;
	}

	@Override
	public final void run() {
		super.run();
		SystemActions actions = new SystemActions(request.activity);
		actions.setWallpaper(new BitmapDrawable(request.file.getPath()));
		// The message carries no data; its arrival alone signals that setWallpaper has returned.
		handler.sendMessage(new Message());
	}
}
