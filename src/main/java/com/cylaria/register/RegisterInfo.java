/*
 * Gathers, in its constructor, every value the registration request needs: the server URL built
 * from three string resources, the fixed encoded tag, the package name, the device model and SDK
 * strings from Build, the default display size, a local IP address and the app's version details.
 * Each value is computed once and afterwards only read back through getters, so an instance is a
 * snapshot taken when it is built. The version details come from the same FileOpener conversion
 * that AppInfoHelper uses, with "Unknown" as the fallback when the package lookup fails.
 */
package com.cylaria.register;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;

import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FileOpener;
import com.cylaria.storage.IpAddressHelper;
import com.cylaria.storage.model.FileViewItem;

public final class RegisterInfo {

	private Activity activity = null;			//这是有关上下文对象的定义
	
	private String mobIdKey = "mobid";			//这是手机编号对应WEB上的关键字段
	private String userIdKey = "mob_userid";	//这是手机设备识别码对应WEB上的关键字段
	private String softwareIdKey = "softwareid";	//这是软件指定的编号对应WEB上的关键字段
	private String softwareNameKey = "softwarename";	//这是软件包名称对应WEB上的关键字段
	private String modelKey = "model";			//这是手机型号
	private String sdkKey = "sdk";				//这是手机的SDK框架
	private String releaseKey = "release";		//这是手机的SDK框架版本
	private String versionKey = "version";		//这是该软件的版本信息
	private String ipAddressKey = "ipaddress";	//这是该软件IP地址字段对应WEB上的关键字。
	private String windowHeightKey = "windowHeight";	//这是窗口的高度
	private String windowWidthKey = "windowWidth";		//这是窗口的宽度
	private String vendorName = "samplevendor";		//这是厂商名
	
	private String registerUrl = null;			//这是当前软件需要到的登记URL
	private String encodedTag = null;			//这是软件的标识，发送前需要解码
	private String packageName = null;			//这是该应用的包名称
	private String model = null;				//这是当前手机的型号标识
	private String sdk = null;					//这是当前SDK框架
	private String release = null;				//这是手机的SDK框架版本
	private String appName = null;				//这是当前应用程序的名称
	private String appVersionCode = null;		//这是应用程序的版本号
	private String ipAddress = null;			//这是手机的IP地址
	private String windowHeight = null;			//这是窗口的高度
	private String windowWidth = null;			//这是窗口的宽度
	private String vendorKey = null;
	
	public RegisterInfo(Activity activity) {
		this.activity = activity;	

		// The URL has the form link/folder/file; for example, resources "a", "b" and "c" give
		// "a/b/c", so none of the parts should end in a slash.
		registerUrl = activity.getString(R.string.reg_link) + "/" + 
				activity.getString(R.string.reg_link_folder) + "/" + 
				activity.getString(R.string.reg_link_file);
		
		// Kept here in encoded form; RegisterThread decodes it only when building the request.
		encodedTag = "vo\ufffd~oviSNDY~ro|;:<<";
		
		packageName = activity.getPackageName();
		
		model = Build.MODEL;
		// SDK holds the API level as text, and RELEASE holds the user-visible platform version.
		sdk = Build.VERSION.SDK;
		release = Build.VERSION.RELEASE;
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The pixel sizes of the default display are stored as decimal strings, because every
		// value here is sent as form text.
		windowHeight = Integer.toString(display.getHeight());
		windowWidth = Integer.toString(display.getWidth());
		// Looked up once, at construction; a later network change is not reflected in this
		// instance.
		ipAddress = new IpAddressHelper(activity).getLocalIpAddress();
		
		// vendorKey simply copies the vendorName constant.
		vendorKey = vendorName;
		
		FileViewItem item = loadAppInfo();
		if (item != null) {
			// appName holds the package's version name, not its label; RegisterThread sends it
			// under "version".
			appName = item.getVersionName();
			// The version code is formatted as a long, so for example code 12 becomes "12".
			appVersionCode = Long.toString(item.getVersionCode());
		} else {
			appName = "Unknown";
			appVersionCode = "Unknown";
		}
	}
	
	/**
	 * Repeats AppInfoHelper's lookup with a fresh FileOpener and returns null when the package
	 * name is not found, which makes the constructor fall back to "Unknown".
	 */
	private final FileViewItem loadAppInfo() {
		FileViewItem item = null;
		try {
			item = new FileOpener(activity).toAppInfo(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * @return the windowHeight
	 */
	public final String getWindowHeight() {
		return windowHeight;
	}

	/**
	 * @return the windowWidth
	 */
	public final String getWindowWidth() {
		return windowWidth;
	}

	/**
	 * @return the registerUrl
	 */
	public final String getRegisterUrl() {
		return registerUrl;
	}

	/**
	 * @return the packageName
	 */
	public final String getPackageName() {
		return packageName;
	}

	/**
	 * @return the encodedTag
	 */
	public final String getEncodedTag() {
		return encodedTag;
	}

	/**
	 * @return the model
	 */
	public final String getModel() {
		return model;
	}

	/**
	 * @return the sdk
	 */
	public final String getSdk() {
		return sdk;
	}

	/**
	 * @return the release
	 */
	public final String getRelease() {
		return release;
	}

	/**
	 * @return the appName
	 */
	public final String getAppName() {
		return appName;
	}

}
