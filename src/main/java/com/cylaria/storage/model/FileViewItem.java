package com.cylaria.storage.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * 文件视图模型
 */
public final class FileViewItem {
	
	private BitmapDrawable icon = null;
	private String name = null;
	private String path = null;
	private String summary = null;
	private int position = 0;
	private String tag = null;
	private String detail = null;
	private String note = null;
	private File file = null;
	private int count = 0;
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
	 * @return 文件摘要
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * @param pSummary 文件摘要
	 */
	public void setSummary(String pSummary) {
		summary = pSummary;
	}

	/**
	 * @return 位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * @param pPosition 位置
	 */
	public void setPosition(int pPosition) {
		position = pPosition;
	}

	/**
	 * @param pTag 标签
	 */
	public void setTag(String pTag) {
		tag = pTag;
	}
	
	/**
	 * @param pName 名称
	 */
	public void setName(String pName) {
		name = pName;
	}
	
	/**
	 * @param pPath 路径
	 */
	public void setPath(String pPath) {
		path = pPath;
	}
	
	/**
	 * @param pDetail 详细信息
	 */
	public void setDetail(String pDetail) {
		detail = pDetail;
	}
}
