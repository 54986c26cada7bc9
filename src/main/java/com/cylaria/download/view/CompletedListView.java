/*
 * Wraps one row of the completed-downloads list. It inflates the row layout with no parent and
 * keeps the icon, the name, version and size texts, and the install button for an adapter or
 * caller to fill and wire.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CompletedListView {

    private View rootView = null;

    private ImageView icon = null;

    private TextView name = null;

    private TextView version = null;

    private TextView size = null;

    /**
     * Listeners for the install action attach to this button.
     */
    private Button installButton = null;

    /**
     * Each new instance inflates its own row, so callers that reuse rows must keep this object
     * rather than build a new one each time.
     */
    public CompletedListView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_completed_list, null);
        icon = (ImageView) rootView.findViewById(R.id.download_completed_list_icon);
        name = (TextView) rootView.findViewById(R.id.download_completed_list_name);
        version = (TextView) rootView.findViewById(R.id.download_completed_list_version);
        size = (TextView) rootView.findViewById(R.id.download_completed_list_size);
        installButton = (Button) rootView.findViewById(R.id.download_completed_list_install);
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

    public Button getInstallButton() {
        return installButton;
    }

}
