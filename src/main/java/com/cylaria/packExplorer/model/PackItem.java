/*
 * Holds the display state of one entry in a pack listing: path, date, directory flag, icon
 * resource, optional thumbnail, checked flag and backing File. Setters store values exactly as
 * given, with no validation or cross-field checks, so callers fill in what they have and the
 * getters return it unchanged.
 */
package com.cylaria.packExplorer.model;

import android.graphics.Bitmap;

import java.io.File;

public final class PackItem {

    private int sortOrder = -1;
    private boolean directory = false;
    private long timestamp = -1;
    private String date = null;
    private String label = null;
    private String path = null;
    /**
     * Stays null until setThumbnail is called, and keeps the caller's Bitmap reference rather than
     * a copy.
     */
    private Bitmap thumbnail = null;
    private int iconResource = 0;
    private boolean checked = false;
    private File file = null;

    public final boolean isChecked() {
        return checked;
    }

    public final Bitmap getThumbnail() {
        return thumbnail;
    }

    public final String getDate() {
        return date;
    }

    public final int getIconResource() {
        return iconResource;
    }

    public final String getPath() {
        return path;
    }

    public final boolean isDirectory() {
        return directory;
    }

    public final void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public final void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The File is stored separately from path, and setting one never updates the other, so the two
     * can disagree.
     */
    public final void setFile(File file) {
        this.file = file;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    /**
     * Only this item's flag changes; checking one item leaves every other item as it was.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public final File getFile() {
        return file;
    }
}
