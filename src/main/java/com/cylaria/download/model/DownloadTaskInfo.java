package com.cylaria.download.model;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class DownloadTaskInfo {

    private long taskId = 0;

    private BitmapDrawable icon = null;

    private String name = null;

    private String packageName = null;

    private String versionName = null;

    private String downloadUrl = null;

    private int versionCode = 0;

    private String checksum = null;

    private String category = null;

    private String size = null;

    private File filePath = null;

    private int progress = 0;

    private boolean selected = false;

    private boolean paused = false;

    private boolean installed = false;

    private String title = null;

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

    public final void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean select) {
        selected = select;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSize(String formattedSize) {
        size = formattedSize;
    }

    public void setPaused(boolean pause) {
        paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setName(String n) {
        name = n;
    }

    public void setInstalled(boolean install) {
        installed = install;
    }

    public boolean isInstalled() {
        return installed;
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
