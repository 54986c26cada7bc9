/*
 * Builds FileViewItem records through PackageManager, either from an installed package's
 * PackageInfo or from an APK archive on disk. Icons from both paths go through toBitmap, so every
 * icon set on an item is a BitmapDrawable. openApk separately hands an .apk file to the system
 * viewer.
 */
package com.cylaria.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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
		FileViewItem appItem = new FileViewItem();
		appItem.setName(appInfo.loadLabel(packageManager).toString());
		appItem.setPackageName(appInfo.packageName);
		appItem.setVersionName(packageInfo.versionName);
		appItem.setVersionCode(packageInfo.versionCode);
		appItem.setDataDir(appInfo.dataDir);
		appItem.setSourceDir(appInfo.publicSourceDir);
		try {
			// If the package lookup by name throws NameNotFoundException, the icon is loaded from
			// the ApplicationInfo instead.
			appItem.setIcon(toBitmap(packageManager.getApplicationIcon(packageInfo.packageName)));
		} 
		catch (android.content.pm.PackageManager.NameNotFoundException e) {
			appItem.setIcon(toBitmap(appInfo.loadIcon(packageManager)));
		}
		
		return appItem;
	}

	/* the icon as a bitmap: an adaptive or vector icon is drawn into one */
	private BitmapDrawable toBitmap(Drawable icon) {
		if (icon instanceof BitmapDrawable) {
			return (BitmapDrawable) icon;
		}
		// Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
		// so each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		icon.draw(new Canvas(bitmap));
		return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	final public void openApk(File filepath) {
		
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
	    Uri uri = Uri.parse("file://" + filepath.getPath());
	    // The extension is the text after the URI's last dot, and the comparison is
	    // case-sensitive, so "x.APK" or a name without "apk" starts nothing.
	    String last = uri.toString().substring(uri.toString().lastIndexOf(".") + 1);
	    if (last.equals("apk")) {
	    	myIntent.setDataAndType(uri, "application/vnd.android.package-archive");
	    	context.startActivity(myIntent);
	    }
	}


	/**
	 * Returns null when the file is missing, does not end with ".apk", or any step throws;
	 * otherwise returns an item filled from the archive's manifest.
	 */
	final public FileViewItem parseApkFile(File apkFile){
		
		FileViewItem fileInfo = new FileViewItem();
		if (apkFile.exists() && apkFile.getPath().endsWith(".apk")) {
			try {
				PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
				ApplicationInfo info = pi.applicationInfo;
				// Pointing both source dirs at the archive lets loadIcon and loadLabel read
				// resources from the uninstalled APK.
				info.sourceDir = apkFile.getPath();
				info.publicSourceDir = apkFile.getPath();
				
				if (info.icon != 0) {
					fileInfo.setIcon(toBitmap(info.loadIcon(packageManager)));
				}
				if (info.labelRes != 0) {
					fileInfo.setName(info.loadLabel(packageManager).toString());
				}
				else {
					String tempname = apkFile.getName();
					// Without a label resource the name is the file name minus its last extension,
					// e.g. "demo.apk" becomes "demo".
					fileInfo.setName(tempname.substring(0, tempname.lastIndexOf(".")));
				}
				
				fileInfo.setPackageName(info.packageName);

				if (pi != null) {
					fileInfo.setVersionName(pi.versionName);
					fileInfo.setVersionCode(pi.versionCode);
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
