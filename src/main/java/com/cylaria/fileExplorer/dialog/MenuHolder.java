/*
 * Inflates the menu layout once and keeps references to its icon, name, list and cancel views, so
 * a dialog can fill the header, attach an adapter to the list and wire the cancel button without
 * searching the tree again. Every getter returns the instance found in the constructor, so a
 * change made through one caller is seen by all of them.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class MenuHolder {
  /*
   * Layout
   */
  private View                 mRootView     = null;

  /*
   * File Icon
   */
  private ImageView            icon          = null;

  /*
   * File Name
   */
  private TextView             name          = null;

  /*
   * Menu List
   */
  private ListView             list          = null;

  /*
   * Cancel Layout
   */
  private LinearLayout         cancelLayout  = null;

  /*
   * Cancel Text
   */
  private TextView             cancelText  = null;

  /*
   * Constructor
   */
  public MenuHolder(Context context) {
    // Inflated without a parent, so the layout root's own parameters apply only after a caller
    // attaches getRootView() to a window or container.
    mRootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_menu, null);

    icon = (ImageView) mRootView.findViewById(R.id.fileExplorer_menu_icon);
    name = (TextView) mRootView.findViewById(R.id.fileExplorer_menu_name);
    list = (ListView) mRootView.findViewById(R.id.fileExplorer_menu_list);
    cancelLayout = (LinearLayout) mRootView.findViewById(R.id.fileExplorer_menu_cancel);
    cancelText = (TextView) mRootView.findViewById(R.id.fileExplorer_menu_cancel_name);
  }

  public final View getRootView() {
    return this.mRootView;
  }

  public final ImageView getIcon() {
    return this.icon;
  }

  public final TextView getName() {
    return this.name;
  }

  public final ListView getList() {
    return this.list;
  }

  public final LinearLayout getCancelLayout() {
    return this.cancelLayout;
  }

  public final TextView getCancelText() {
    return this.cancelText;
  }
}
