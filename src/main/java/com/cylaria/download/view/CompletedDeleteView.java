/*
 * Wraps the delete-confirmation panel for a completed download. It inflates its layout once, with
 * no parent, and keeps the icon, the name, version and size texts, and the confirm and cancel rows
 * in fields for callers to fill and wire. Nothing here deletes anything; the actions belong to
 * listeners that callers attach to the two row layouts.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CompletedDeleteView {

    private View rootView = null;

    private ImageView icon = null;

    private TextView name = null;

    private TextView version = null;

    private TextView size = null;

    /**
     * Confirm and cancel are rows with separate label views, so click listeners go on these
     * layouts rather than on the text.
     */
    private LinearLayout sureLayout = null;

    private TextView sureName = null;

    private LinearLayout cancelLayout = null;

    private TextView cancelName = null;

    /**
     * The views are resolved once, so the getters always hand back the same instances. Each cast
     * must match the widget type in the layout, or construction throws ClassCastException.
     */
    public CompletedDeleteView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_completed_delete, null);
        icon = (ImageView) rootView.findViewById(R.id.download_completed_delete_icon);
        name = (TextView) rootView.findViewById(R.id.download_completed_delete_name);
        version = (TextView) rootView.findViewById(R.id.download_completed_delete_version);
        size = (TextView) rootView.findViewById(R.id.download_completed_delete_size);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_delete_sure);
        sureName = (TextView) rootView.findViewById(R.id.download_completed_delete_sure_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_delete_cancel);
        cancelName = (TextView) rootView.findViewById(R.id.download_completed_detele_cancal_name);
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

    public TextView getVersion() {
        return version;
    }

    public TextView getSize() {
        return size;
    }

    public LinearLayout getSureLayout() {
        return sureLayout;
    }

    public TextView getSureName() {
        return sureName;
    }

    public LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public TextView getCancelName() {
        return cancelName;
    }

}
