/*
 * Looks up the running package's PackageInfo through the activity's PackageManager and passes it
 * to a FileOpener, which turns it into a FileViewItem describing the app. The constructor captures
 * the activity, the loader and the package manager once. After that, getAppInfo can be called any
 * number of times, and each call refreshes the stored packageInfo.
 */
package com.cylaria.register;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cylaria.storage.FileOpener;
import com.cylaria.storage.model.FileViewItem;

public final class AppInfoHelper {

	private Activity activity = null;	//上下文对象。
	private FileOpener appInfoLoader = null;	//这是从上下文加载软件信息的加载器。
	/**
	 * Overwritten by every getAppInfo call, so it holds the result of the latest successful
	 * lookup.
	 */
	private PackageInfo packageInfo = null;		//这是软件在包管理器上的详细信息。
	private PackageManager packageManager = null;	//Android包管理器。
	
	/**
	 * 构造该应用软件信息管理器。
	 * 
	 * @param activity 获取这个程序的应用信息的活性上下文
	 */
	public AppInfoHelper(Activity activity) {
		this.activity = activity;
		//把文件打开器的对象初始化好。
		appInfoLoader = new FileOpener(activity);	
		//包管理器对象的获取
		packageManager = activity.getPackageManager();	
	}
	
	/**
	 * 获取当前运行程序的应用信息项。
	 * 
	 * 获取的过程中会从包管理器获取软件信息并交给加载器转换。
	 * 
	 * @return 返回获取到的文件信息，如果获得失败就返回NULL。
	 */
	public final FileViewItem getAppInfo() {
		// Stays null if the lookup throws, so the caller receives null rather than an exception.
		FileViewItem item = null;
		try {
			//获取当前正在运行的应用程序的运行时信息
			packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			//从运行时信息获取APK的文件信息
			item = appInfoLoader.toAppInfo(packageInfo);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return item;
	}
}
