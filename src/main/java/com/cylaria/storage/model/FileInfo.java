package com.cylaria.storage.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 本地文件模型
 */
public final class FileInfo {
	
	/**
	 * index and size stay -1 and iconId stays 0 until they are set.
	 */
	private int index = -1;
	private boolean directory = false;
	private boolean link = false;
	/**
	 * permissions, owner and group are kept exactly as the strings passed in.
	 */
	private String permissions = null;
	private String owner = null;
	private String group = null;
	private long size = -1;
	private String name = null;
	/**
	 * linkTarget is set independently of link; nothing here keeps the two consistent.
	 */
	private String linkTarget = null;
	/**
	 * The bitmap is held in memory for as long as this item is.
	 */
	private Bitmap thumbnail = null;
	private int iconId =0;
	private boolean selected = false;
	/**
	 * file stays null until setFile, so getFile can return null.
	 */
	private File file = null;
	
	/**
	 * @return File
	 */
	public File getFile() {
		return file;
	}
	
	/**
	 * @param pbSelected Selected
	 */	
	public void setSelected(boolean pbSelected) {
		this.selected = pbSelected;
	}

	/**
	 * @return 是否选中
	 */
	public boolean isSelected(){
		return selected;
	}
	
	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Permissions
	 */
	public String getPermissions() {
		return permissions;
	}

	/**
	 * @return 映射文件名
	 */
	public String getLinkTarget() {
		return linkTarget;
	}

	/**
	 * @param pLinkTarget 映射文件名
	 */
	public void setLinkTarget(String pLinkTarget) {
		linkTarget = pLinkTarget;
	}

	/**
	 * @return 缩略图
	 */
	public Bitmap getThumbnail() {
		return thumbnail;
	}

	/**
	 * @param pBitmap 缩略图
	 */
	public void setThumbnail(Bitmap pBitmap) {
		thumbnail = pBitmap;
	}

	/**
	 * @return 大小
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @param pSize 大小
	 */
	public void setSize(long pSize) {
		size = pSize;
	}
	
	/**
	 * @return 类型图标的资源号
	 */
	public int getIconId() {
		return iconId;
	}

	/**
	 * @param pIconId 类型图标的资源号
	 */
	public void setIconId(int pIconId) {
		iconId = pIconId;
	}

	/**
	 * @return 分组
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @param pGroup 分组
	 */
	public void setGroup(String pGroup) {
		group = pGroup;
	}

	/**
	 * @return 用户
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param pOwner 用户
	 */
	public void setOwner(String pOwner) {
		owner = pOwner;
	}

	/**
	 * @return 是否目录
	 */
	public boolean isDirectory() {
		return directory;
	}

	/**
	 * @param pIsDirectory 是否目录
	 */
	public void setDirectory(boolean pIsDirectory) {
		this.directory = pIsDirectory;
	}

	/**
	 * @return 是否连接
	 */
	public boolean isLink() {
		return link;
	}

	/**
	 * @param pIsLink 是否连接
	 */
	public void setLink(boolean pIsLink) {
		this.link = pIsLink;
	}

	/**
	 * @param pFile 文件
	 */
	public void setFile(File pFile) {
		file = pFile;
	}
	
	/**
	 * @param pPermissions 权限
	 */
	public void setPermissions(String pPermissions) {
		permissions = pPermissions;
	}
	
	/**
	 * @param pName 文件名
	 */
	public void setName(String pName) {
		name = pName;
	}
	
	/**
	 * @param pIndex 指针
	 */
	public void setIndex(int pIndex) {
		index = pIndex;
	}
	
}
