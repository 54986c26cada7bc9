/*
 * Shows a progress dialog naming the file, then starts a WallpaperThread that is handed this
 * setter. When that work finishes, showWallpaperResult closes the progress dialog and toasts the
 * success message. startWallpaperSet must run first, because progressDialog is null until it does.
 */
package com.cylaria.fileExplorer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import java.io.File;

public final class WallpaperSetter {
	Activity activity = null;
	File file = null;
	private ProgressDialog progressDialog = null;

	public WallpaperSetter(Activity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public final void startWallpaperSet() {
		String label = activity.getString(R.string.fileExplorer_setWallpaper);

		progressDialog = ProgressDialog.show(activity, "", new StringBuilder(String.valueOf(label)).append("<")
					.append(file.getName()).append(">").toString());
		WallpaperThread task = new WallpaperThread(this);
		task.start();
	}

	/**
	 * Always reports success; this method has no failure path.
	 */
	public final void showWallpaperResult() {
		progressDialog.dismiss();
		String wallpaperLabel = activity.getString(R.string.fileExplorer_setWallpaper);
		String successLabel = activity.getString(R.string.fileExplorer_success);
		String message = new StringBuilder(String.valueOf(wallpaperLabel)).append("<")
				.append(file.getName())
				.append(">")
				.append(successLabel)
				.toString();

		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
