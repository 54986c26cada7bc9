package com.cylaria.download.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.cylaria.download.DownloadManager;
import com.cylaria.download.model.DownloadTaskInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

				// Obtain class and instance
				Class<?> packageParserClass = Class
						.forName("android.content.pm.PackageParser");
				Object packageParser = packageParserClass.getConstructor(
						new Class[] { String.class }).newInstance(
						new Object[] { apk.getPath() });

				final DisplayMetrics displayMetrics = new DisplayMetrics();
				displayMetrics.setToDefaults();

				final Method packageParserParsePackageFunction = packageParserClass
						.getDeclaredMethod("parsePackage", new Class[] {
								File.class, String.class, DisplayMetrics.class,
								int.class });
				final Object packageParser_Package = packageParserParsePackageFunction
						.invoke(packageParser, new Object[] { apk,
								apk.getPath(), displayMetrics, 0 });

				final Field packageParser_Package_ApplicationInfo = packageParser_Package
						.getClass().getDeclaredField("applicationInfo");
				final ApplicationInfo packageParser_Package_ApplicationInfo_Instance = (ApplicationInfo) packageParser_Package_ApplicationInfo
						.get(packageParser_Package);

				final Class assetManagerClass = Class
						.forName("android.content.res.AssetManager");
				final Object assetManager = (Object) assetManagerClass
						.newInstance();
				final Method assetManagerAddAssetPath = assetManagerClass
						.getDeclaredMethod("addAssetPath",
								new Class[] { String.class });
				assetManagerAddAssetPath.invoke(assetManager,
						new Object[] { apk.getPath() });

				final Class resourceClass = Resources.class;
				final Resources resources = context.getResources();
				final Constructor resourceConstructor = resourceClass
						.getConstructor(new Class[] {
								assetManager.getClass(),
								resources.getDisplayMetrics().getClass(),
								resources.getConfiguration().getClass() });
				final Resources resourcesInstance = (Resources) resourceConstructor
						.newInstance(assetManager, resources
								.getDisplayMetrics(), resources
								.getConfiguration());

				// If icon
				if (packageParser_Package_ApplicationInfo_Instance.icon != 0) {
					BitmapDrawable icon = (BitmapDrawable) resourcesInstance
							.getDrawable(packageParser_Package_ApplicationInfo_Instance.icon);
					info.setIcon(icon);
				}

				// If name
				if (packageParser_Package_ApplicationInfo_Instance.labelRes != 0) {
					String applicationLabel = (String) resourcesInstance
							.getText(packageParser_Package_ApplicationInfo_Instance.labelRes);
					info.setName(applicationLabel);
				} else {
					String apkFileName = apk.getName();
					info.setName(apkFileName.substring(0,
							apkFileName.lastIndexOf(".")));
				}

				// Set package
				info.setVersion(packageParser_Package_ApplicationInfo_Instance.packageName);

				// Set version
				PackageManager pkm = context.getPackageManager();
				PackageInfo packageInfo = pkm.getPackageArchiveInfo(apk
						.getPath(), PackageManager.GET_ACTIVITIES);

				if (packageInfo != null) {
					info.setPackageName(packageInfo.versionName);
					info.setState(packageInfo.versionCode);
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
