/*
 * Plain data holder for one software update record, filled through its setters and returned by
 * UpdateFetcher.fetchVersionInfo. Every field is kept as text exactly as set, including size, date
 * and the SDK bounds, so any parsing or unit conversion is left to callers. Extra key and value
 * pairs accumulate as ParamItem entries in a list.
 */
package com.cylaria.version.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是有关这个软件项目的信息，主要是用于软件的网络升级相关。
 */
public final class SoftwareInfo {

	private String name = null;			//这是项目的命名。
	private String url = null;			//该升级文件的URL位置
	private String version = null;		//软件升级的版本号
	private String size = null;			//软件升级文件的容量
	private String date = null;			//软件升级文件的上传时间
	private String md5 = null;			//该软件升级包验证信息
	private String notes = null;		//软件更新说明
	private String description = null;	//软件的默认概述
	private String author = null;		//软件的开发者
	private String fileType = null;		//软件包的文件格式后缀
	private String channel = null;		//软件的安装使用渠道
	private String minSdk = null;		//软件安装所需要的最低SDK版本
	private String maxSdk = null;		//软件安装所需要的最高SDK版本
	private String packageName = null;	//该软件所提交的包名称
	private String signature = null;	//该软件的证书签名的MD5验证
	private String apkUrl = null;		//软件的APK文件的下载地址
	private String iconUrl = null;		//软件的ICON的下载地址
	private String screenshot = null;	//软件的截图资源
	private String extra = null;		//软件的扩展项
	private String tag = null;
	private String ext = null;			//扩展项目
	private String remark = null;
	private String status = null;
	private String type = null;
	private String owner = null;
	/**
	 * Raw list that keeps each added ParamItem in insertion order, duplicates included.
	 */
	private List params = new ArrayList();
	private String check = null;
	
	public final void addParam(ParamItem item) {
		params.add(item);
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final void setVersion(String version) {
		this.version = version;
	}
	
	public final void setSize(String size) {
		this.size = size;
	}
	
	public final void setDate(String date) {
		this.date = date;
	}
	
	public final void setMd5(String md5) {
		this.md5 = md5;
	}
	
	public final void setNotes(String notes) {
		this.notes = notes;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final void setAuthor(String author) {
		this.author = author;
	}
	
	/**
	 * Writes fileType, not type; setType fills a separate field.
	 */
	public final void setFileType(String type) {
		this.fileType = type;
	}
	
	public final void setChannel(String channel) {
		this.channel = channel;
	}
	
	public final void setMinSdk(String minSdk) {
		this.minSdk = minSdk;
	}
	
	public final void setMaxSdk(String maxSdk) {
		this.maxSdk = maxSdk;
	}
	
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	
	public final void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	
	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public final void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}
	
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	
	/**
	 * tag, ext and extra are three distinct fields, each with its own setter.
	 */
	public final void setTag(String tag) {
		this.tag = tag;
	}
	
	public final void setExt(String ext) {
		this.ext = ext;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	public final void setStatus(String status) {
		this.status = status;
	}
	
	public final void setType(String type) {
		this.type = type;
	}
	
	public final void setOwner(String owner) {
		this.owner = owner;
	}
	
	public final void setCheck(String check) {
		this.check = check;
	}
	
	public final String getName() {
		return name;
	}
	
	public final String getIconUrl() {
		return iconUrl;
	}
	
	public final String getUrl() {
		return url;
	}
	
	/**
	 * Returns the version text as set; it can be passed to UpdateFetcher.isNewerVersion for
	 * comparison with the installed version name.
	 */
	public final String getVersion() {
		return version;
	}
	
	/**
	 * Returned as the original text, with no unit handling.
	 */
	public final String getSize() {
		return size;
	}
	
	public final String getDate() {
		return date;
	}
	
	/**
	 * Returned as set; nothing here checks it against an installed package.
	 */
	public final String getSignature() {
		return signature;
	}
	
	public final String getDescription() {
		return description;
	}
	
}
