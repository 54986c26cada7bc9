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

		DownloadTaskInfo info = new DownloadTaskInfo();

		// Exist
		if (apk.exists() && apk.getPath().endsWith(".apk")) {

			try {

				// Obtain the archive's application info
				PackageManager pkm = context.getPackageManager();
				PackageInfo packageInfo = pkm.getPackageArchiveInfo(apk
						.getPath(), PackageManager.GET_ACTIVITIES);
				final ApplicationInfo packageParser_Package_ApplicationInfo_Instance = packageInfo.applicationInfo;
				packageParser_Package_ApplicationInfo_Instance.sourceDir = apk.getPath();
				packageParser_Package_ApplicationInfo_Instance.publicSourceDir = apk.getPath();

				// If icon
				if (packageParser_Package_ApplicationInfo_Instance.icon != 0) {
					BitmapDrawable icon = (BitmapDrawable) packageParser_Package_ApplicationInfo_Instance
							.loadIcon(pkm);
					info.setIcon(icon);
				}

				// If name
				if (packageParser_Package_ApplicationInfo_Instance.labelRes != 0) {
					String applicationLabel = packageParser_Package_ApplicationInfo_Instance
							.loadLabel(pkm).toString();
					info.setName(applicationLabel);
				} else {
					String apkFileName = apk.getName();
					info.setName(apkFileName.substring(0,
							apkFileName.lastIndexOf(".")));
				}

				// Set package
				info.setPackageName(packageParser_Package_ApplicationInfo_Instance.packageName);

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

	public final void openDownloadCenter() {
		DownloadManager manager = new DownloadManager(context);
		manager.stopAll();
	}
}
