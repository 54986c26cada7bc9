/*
 * Wraps the action menu shown for a completed download: a header icon and name, then install,
 * delete, send, attribute and cancel rows. The layout is inflated once with no parent, and each
 * row is kept as a layout with its own label. Callers attach click listeners to the row layouts
 * that the getters return. Choosing an action does nothing here, because all behaviour comes from
 * those listeners. The detached root must be placed in a dialog or container before it is visible.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CompletedMenuView {

    private View rootView = null;

    private ImageView icon = null;

    private TextView name = null;

    /**
     * Each action row is a LinearLayout paired with a separate TextView label, so the clickable
     * area covers the whole row and not just the text.
     */
    private LinearLayout installationLayout = null;

    private TextView installationName = null;

    private LinearLayout deleteLayout = null;

    private TextView deleteName = null;

    private LinearLayout sendLayout = null;

    private TextView sendName = null;

    private LinearLayout attributeLayout = null;

    private TextView attributeName = null;

    /**
     * Cancel is the only row whose label is also exposed, through getCancelName.
     */
    private LinearLayout cancelLayout = null;

    private TextView cancelName = null;

    /**
     * Every lookup runs once here, so each getter returns the same instance for the life of the
     * menu. A cast that does not match the widget type in the layout fails here with
     * ClassCastException.
     */
    public CompletedMenuView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_completed_menu, null);
        icon = (ImageView) rootView.findViewById(R.id.download_completed_menu_icon);
        name = (TextView) rootView.findViewById(R.id.download_completed_menu_name);
        installationLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_menu_installation);
        installationName = (TextView) rootView.findViewById(R.id.download_completed_menu_installation_name);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_menu_delete);
        deleteName = (TextView) rootView.findViewById(R.id.download_completed_menu_delete_name);
        sendLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_menu_send);
        sendName = (TextView) rootView.findViewById(R.id.download_completed_menu_send_name);
        attributeLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_menu_attribute);
        attributeName = (TextView) rootView.findViewById(R.id.download_completed_menu_attribute_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.download_completed_menu_cancel);
        cancelName = (TextView) rootView.findViewById(R.id.download_completed_menu_cancel_name);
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

    public LinearLayout getInstallationLayout() {
        return installationLayout;
    }

    public LinearLayout getDeleteLayout() {
        return deleteLayout;
    }

    public LinearLayout getSendLayout() {
        return sendLayout;
    }

    public LinearLayout getAttributeLayout() {
        return attributeLayout;
    }

    public LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public TextView getCancelName() {
        return cancelName;
    }

}
