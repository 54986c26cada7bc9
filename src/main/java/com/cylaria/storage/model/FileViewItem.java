/*
 * Holds display data for one list entry: icon, name, package name, version name and code, data and
 * source paths, plus a file, count, key and three flags. Setters assign values as given, with no
 * checks. Only icon, version name and version code have getters.
 */
package com.cylaria.storage.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * 文件视图模型
 */
public final class FileViewItem {
	
	/**
	 * Stays null until setIcon is called, so getIcon can return null.
	 */
	private BitmapDrawable icon = null;
	private String name = null;
	private String packageName = null;
	private String versionName = null;
	/**
	 * Stays 0 until set, so getVersionCode cannot tell an unset code from a real 0.
	 */
	private int versionCode = 0;
	private String dataDir = null;
	private String sourceDir = null;
	private String note = null;
	private File file = null;
	private int count = 0;
	/**
	 * All three flags start false.
	 */
	private boolean selected = false;
	private boolean enabled = false;
	private boolean checked = false;
	private String key = null;
	
	/**
	 * @return 图标
	 */
	public BitmapDrawable getIcon() {
		return icon;
	}

	/**
	 * @param pIcon 图标
	 */
	public void setIcon(BitmapDrawable pIcon) {
		icon = pIcon;
	}

	/**
	 * @return 版本名
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * @param pVersionName 版本名
	 */
	public void setVersionName(String pVersionName) {
		versionName = pVersionName;
	}

	/**
	 * @return 版本号
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * @param pVersionCode 版本号
	 */
	public void setVersionCode(int pVersionCode) {
		versionCode = pVersionCode;
	}

	/**
	 * @param pDataDir 数据目录
	 */
	public void setDataDir(String pDataDir) {
		dataDir = pDataDir;
	}
	
	/**
	 * @param pName 名称
	 */
	public void setName(String pName) {
		name = pName;
	}
	
	/**
	 * @param pPackageName 包名
	 */
	public void setPackageName(String pPackageName) {
		packageName = pPackageName;
	}
	
	/**
	 * @param pSourceDir 安装包路径
	 */
	public void setSourceDir(String pSourceDir) {
		sourceDir = pSourceDir;
	}
}
