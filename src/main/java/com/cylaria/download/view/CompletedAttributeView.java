/*
 * Wraps the completed-download attribute panel. The layout is inflated once in the constructor,
 * and every child the panel needs is found by id and kept in a field. Callers fill in the text and
 * icon through the getters and wire the confirm row, so all state lives in the inflated views.
 * Because the layout is inflated with a null parent, the returned root is not attached anywhere,
 * and the caller must add it to a dialog or container before it is shown.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CompletedAttributeView {

    private View rootView = null;

    private ImageView icon = null;

    private TextView name = null;

    private TextView type = null;

    private TextView versionName = null;

    private TextView size = null;

    private TextView location = null;

    private TextView date = null;

    private TextView read = null;

    private TextView write = null;

    private TextView hide = null;

    /**
     * Clickable confirm row. Its label is the separate sureName view, so a click listener belongs
     * on this layout, not on the text.
     */
    private LinearLayout sureLayout = null;

    private TextView sureName = null;
    private TextView url;

    /**
     * Each lookup runs once here, so every getter returns the same view instance for the life of
     * this object. Each cast assumes the id in the layout has that widget type; a mismatch throws
     * ClassCastException during construction, and an id the layout lacks leaves its field null.
     */
    public CompletedAttributeView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_completed_attribute, null);
        icon = (ImageView) rootView.findViewById(R.id.download_completed_attribute_icon);
        name = (TextView) rootView.findViewById(R.id.download_completed_attribute_name);
        type = (TextView) rootView.findViewById(R.id.download_completed_attribute_type);
        versionName = (TextView) rootView.findViewById(R.id.download_completed_attribute_versionname);
        size = (TextView) rootView.findViewById(R.id.download_completed_attribute_size);
        location = (TextView) rootView.findViewById(R.id.download_completed_attribute_location);
        date = (TextView) rootView.findViewById(R.id.download_completed_attribute_date);
        read = (TextView) rootView.findViewById(R.id.download_completed_attribute_read);
        write = (TextView) rootView.findViewById(R.id.download_completed_attribute_write);
        hide = (TextView) rootView.findViewById(R.id.download_completed_attribute_hide);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_attribute_sure);
        sureName = (TextView) rootView.findViewById(R.id.download_completed_attribute_sure_name);
        url = (TextView) rootView.findViewById(R.id.download_completed_attribute_url);
    }

    public TextView getUrl() {
        return url;
    }

    public View getRootView() {
        return rootView;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    public TextView getSize() {
        return size;
    }

    public TextView getLocation() {
        return location;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getRead() {
        return read;
    }

    public TextView getWrite() {
        return write;
    }

    public TextView getHide() {
        return hide;
    }

    public LinearLayout getSureLayout() {
        return sureLayout;
    }

    public TextView getSureName() {
        return sureName;
    }
}
