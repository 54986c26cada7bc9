/*
 * Reads an APK archive on disk through the package manager and copies its label, icon, package
 * name and version into a DownloadTaskInfo. It also offers a shortcut that stops all downloads
 * through a freshly built DownloadManager.
 */
package com.cylaria.download.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;

import com.cylaria.download.DownloadManager;
import com.cylaria.download.model.DownloadTaskInfo;

import java.io.File;

public final class ApkParser {

	private Context context = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            - The context
	 */
	public ApkParser(Context context) {
		this.context = context;
	}

	/**
	 * Parse apk to extract application label, icon and version
	 * 
	 * @param apk
	 *            The apk file
	 * @return DownloadTaskInfo object containing task information
	 */
	public final DownloadTaskInfo parseApk(File apk) {

		// The result is null rather than a partial object when the file is missing, lacks the .apk
		// suffix, or any step below throws.
		DownloadTaskInfo info = new DownloadTaskInfo();

		// Exist
		if (apk.exists() && apk.getPath().endsWith(".apk")) {

			try {

				// Obtain the archive's application info
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apk
						.getPath(), PackageManager.GET_ACTIVITIES);
				final ApplicationInfo appInfo = packageInfo.applicationInfo;
				// The archive is not installed, so both source paths are pointed at the file
				// itself, letting loadIcon and loadLabel read resources from it.
				appInfo.sourceDir = apk.getPath();
				appInfo.publicSourceDir = apk.getPath();

				// If icon
				if (appInfo.icon != 0) {
					// The cast assumes the icon is a BitmapDrawable; any other drawable type
					// throws, and the whole result becomes null.
					BitmapDrawable icon = (BitmapDrawable) appInfo
							.loadIcon(packageManager);
					info.setIcon(icon);
				}

				// If name
				if (appInfo.labelRes != 0) {
					String applicationLabel = appInfo
							.loadLabel(packageManager).toString();
					info.setName(applicationLabel);
				} else {
					String apkFileName = apk.getName();
					// Without a label resource the file name minus its last extension is used,
					// e.g. "viewer.apk" gives "viewer".
					info.setName(apkFileName.substring(0,
							apkFileName.lastIndexOf(".")));
				}

				// Set package
				info.setPackageName(appInfo.packageName);

				// Set version
				if (packageInfo != null) {
					info.setVersionName(packageInfo.versionName);
					info.setVersionCode(packageInfo.versionCode);
				}

			} catch (Exception e) {
				info = null;
			}
		} else {
			info = null;
		}

		return info;
	}

	public final void stopAllDownloads() {
		// A new manager is built on every call from the stored context.
		DownloadManager manager = new DownloadManager(context);
		manager.stopAll();
	}
}
