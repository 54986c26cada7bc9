package com.cylaria.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.cylaria.storage.model.FileViewItem;

import java.io.File;

final public class FileOpener {

	private Context context;
	private PackageManager packageManager = null;
	
	public FileOpener(Context context) {
		this.context = context;
		this.packageManager = context.getPackageManager();
	}
	
	final public FileViewItem toAppInfo(PackageInfo packageInfo) {
		
		ApplicationInfo appInfo = packageInfo.applicationInfo;
		FileViewItem newIcon = new FileViewItem();
		newIcon.setName(appInfo.loadLabel(packageManager).toString());
		newIcon.setPath(appInfo.packageName);
		newIcon.setSummary(packageInfo.versionName);
		newIcon.setPosition(packageInfo.versionCode);
		newIcon.setTag(appInfo.dataDir);
		newIcon.setDetail(appInfo.publicSourceDir);
		try {
			newIcon.setIcon((BitmapDrawable)packageManager.getApplicationIcon(packageInfo.packageName));
		} 
		catch (android.content.pm.PackageManager.NameNotFoundException e) {
			newIcon.setIcon((BitmapDrawable)appInfo.loadIcon(packageManager));
		}
		
		return newIcon;
	}
	
	final public void openApk(File filepath) {
		
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
	    Uri uri = Uri.parse("file://" + filepath.getPath());
	    String last = uri.toString().substring(uri.toString().lastIndexOf(".") + 1);
	    if (last.equals("apk")) {
	    	myIntent.setDataAndType(uri, "application/vnd.android.package-archive");
	    	context.startActivity(myIntent);
	    }
	}


	final public FileViewItem parseApkFile(File fileName){
		
		FileViewItem fileInfo = new FileViewItem();
		if (fileName.exists() && fileName.getPath().endsWith(".apk")) {
			try {
				Class pkgParserCls = Class.forName("android.content.pm.PackageParser");
				Object pkgParser = pkgParserCls.getConstructor(String.class).newInstance(fileName.getPath());

				DisplayMetrics metrics = new DisplayMetrics();
				metrics.setToDefaults();
				Object pkg = pkgParserCls.getDeclaredMethod("parsePackage", new Class[]{File.class, String.class, DisplayMetrics.class, int.class}).invoke(pkgParser, new Object[]{fileName, fileName.getPath(), metrics, 0});
				ApplicationInfo info = (ApplicationInfo)pkg.getClass().getDeclaredField("applicationInfo").get(pkg);
				
				Class assetMagCls = Class.forName("android.content.res.AssetManager");
				Object assetMag = assetMagCls.newInstance();
				assetMagCls.getDeclaredMethod("addAssetPath", String.class).invoke(assetMag, fileName.getPath());

				Resources res = context.getResources();
				res = Resources.class.getConstructor(assetMag.getClass(), 
						res.getDisplayMetrics().getClass(), 
						res.getConfiguration().getClass())
						.newInstance(assetMag, res.getDisplayMetrics(), res.getConfiguration());
				
				if (info.icon != 0) {
					fileInfo.setIcon((BitmapDrawable)res.getDrawable(info.icon));
				}
				if (info.labelRes != 0) {
					fileInfo.setName((String) res.getText(info.labelRes));
				}
				else {
					String tempname = fileName.getName();
					fileInfo.setName(tempname.substring(0, tempname.lastIndexOf(".")));
				}
				
				fileInfo.setPath(info.packageName);

				PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(fileName.getPath(), PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					fileInfo.setSummary(pi.versionName);
					fileInfo.setPosition(pi.versionCode);
				}
			}
			catch (Exception e) {
				fileInfo = null;
			}
		}
		else {
			fileInfo = null;
		}
		
		return fileInfo;

	}
}
