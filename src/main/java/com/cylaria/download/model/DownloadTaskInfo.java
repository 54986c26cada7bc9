/*
 * Mutable record for one download: its id, display data such as name, icon and version, the source
 * URL, and the local file with its read, write and hidden flags. Callers fill it through setters
 * and read it back through getters. It does no validation, computation or I/O, so each getter
 * returns exactly what the last matching setter stored. Fields that were never set keep their
 * defaults of 0, false or null.
 */
package com.cylaria.download.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class DownloadTaskInfo {

    /**
     * Stays 0 until setTaskId is called, so a stored 0 cannot be told apart from an id that was
     * never assigned.
     */
    private long taskId = 0;

    private BitmapDrawable icon = null;

    private String name = null;

    private String packageName = null;

    private String versionName = null;

    private String downloadUrl = null;

    private int versionCode = 0;

    private String checksum = null;

    private String category = null;

    /**
     * Size is kept as text the caller has already formatted, so it is shown as is and cannot be
     * used for arithmetic or sorting by bytes.
     */
    private String size = null;

    /**
     * Stays null until setFilePath is called, so code that reads getFilePath must handle null
     * before touching the file.
     */
    private File filePath = null;

    private int progress = 0;

    /**
     * The readable, writable and hidden flags are plain values copied in by the caller; nothing
     * here checks them against the file itself.
     */
    private boolean readable = false;

    private boolean writable = false;

    private boolean hidden = false;

    private String modifiedTime = null;

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public final void setIcon(BitmapDrawable icon) {
        this.icon = icon;
    }

    public final void setFilePath(File filePath) {
        this.filePath = filePath;
    }

    public final void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setReadable(boolean canRead) {
        readable = canRead;
    }

    public boolean isReadable() {
        return readable;
    }

    public void setSize(String formattedSize) {
        size = formattedSize;
    }

    public void setWritable(boolean canWrite) {
        writable = canWrite;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setName(String displayName) {
        name = displayName;
    }

    public void setHidden(boolean hide) {
        hidden = hide;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getSize() {
        return size;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public File getFilePath() {
        return filePath;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public BitmapDrawable getIcon() {
        return icon;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getTaskId() {
        return taskId;
    }

}
