/*
 * Wraps the confirmation panel for deleting an in-progress download. It inflates its layout once
 * with no parent, and it exposes a determine row and a cancel row, each with its own label.
 * Whether anything is deleted depends only on the listeners that callers attach.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class DownloadingDeleteView {

    private View rootView = null;

    private LinearLayout determineLayout = null;

    private TextView determineText = null;

    private LinearLayout cancelLayout = null;

    private TextView cancelText = null;

    /**
     * The views are resolved here once, so the getters return stable instances. Click listeners
     * belong on the two row layouts, while the two text views only hold the labels.
     */
    public DownloadingDeleteView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_downloading_delete, null);
        determineLayout = (LinearLayout) rootView.findViewById(R.id.download_downloading_delete_determine);
        determineText = (TextView) rootView.findViewById(R.id.download_downloading_delete_determine_text);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.download_downloading_delete_cancel);
        cancelText = (TextView) rootView.findViewById(R.id.download_downloading_delete_cancel_text);
    }

    public View getRootView() {
        return rootView;
    }

    public LinearLayout getDetermineLayout() {
        return determineLayout;
    }

    public TextView getDetermineText() {
        return determineText;
    }

    public LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public TextView getCancelText() {
        return cancelText;
    }

}
