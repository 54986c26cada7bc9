/*
 * Mutable record of one download: id, file, link, name, icon, live flag, byte counts, a flowmeter
 * value and a date, with getProgress giving a percentage. DownloadDatabase maps each field to a
 * column, and the manager and tracker exchange these objects by saving and reloading them there.
 */
package com.cylaria.download;

import android.graphics.Bitmap;

import java.io.File;

public final class DownloadTask {
	
	private long id = 0;
	private Bitmap icon = null;
	private boolean live= false;
	private long available = 0;
	private long total =0;
	private long flowmeter =0;
	private long date = 0;

	private String name = null;
	private String link = null;
	private File file = null;
	private String extra = null;
	
	public final long getId() {
		return id;
	}
	public final void setId(long id) {
		this.id = id;
	}
	public final void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	public final void setFile(File file) {
		this.file = file;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setLive(boolean live) {
		this.live = live;
	}
	public final Bitmap getIcon() {
		return icon;
	}
	public final void setAvailable(long available) {
		this.available = available;
	}
	public final void setLink(String link) {
		this.link = link;
	}
	public final boolean isLive() {
		return live;
	}
	public final void setTotal(long total) {
		this.total = total;
	}
	public final long getAvailable() {
		return available;
	}
	public final void setFlowmeter(long flowmeter) {
		this.flowmeter = flowmeter;
	}
	public final long getTotal() {
		return total;
	}
	public final void setDate(long date) {
		this.date = date;
	}
	public final long getFlowmeter() {
		return flowmeter;
	}
	public final long getDate() {
		return date;
	}
	public final String getName() {
		return name;
	}
	public final String getLink() {
		return link;
	}
	public final File getFile() {
		return file;
	}
	
	/**
	 * Integer percentage of available over total, truncated; for example, 512 of 2048 bytes gives
	 * 25. A total of zero makes the long division throw, which is caught, so the result is 0.
	 */
	public final int getProgress(){
		int progress = 0;

		try {
			progress = (int) (available * 100 / total);
		} catch (Exception e) {

		}
		return progress;
	}

}
