/*
 * Inflates the switch-mount layout and keeps its two buttons, each a layout with a text label, so
 * a dialog can set the labels and attach listeners. References are resolved once in the
 * constructor, and the getters only return them.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class SwitchMountHolder {
  /*
   * Layout container
   */
  private View                     mRootView       = null;

  /*
   * Determine Layout
   */
  private LinearLayout             determineLayout = null;

  /*
   * Determine Text
   */
  private TextView                 determineText   = null;

  /*
   * Close Layout
   */
  private LinearLayout             closeLayout    = null;

  /*
   * Close Text
   */
  private TextView                 closeText      = null;

  /*
   * Constructor
   */
  public SwitchMountHolder(Context context) {
    // No parent is passed, so the root view stays detached until a caller sets it as content
    // somewhere.
    mRootView = LayoutInflater.from(context)
        .inflate(R.layout.fileexplorer_switch_mount, null);

    // A missing id leaves the field null, and a view of another type throws ClassCastException
    // here, during construction.
    determineLayout = (LinearLayout) mRootView
        .findViewById(R.id.fileExplorer_switch_mount_determine);
    determineText = (TextView) mRootView
        .findViewById(R.id.fileExplorer_switch_mount_determine_name);
    closeLayout = (LinearLayout) mRootView
        .findViewById(R.id.fileExplorer_switch_mount_close);
    closeText = (TextView) mRootView
        .findViewById(R.id.fileExplorer_switch_mount_close_name);
  }

  public final View getRootView() {
    return this.mRootView;
  }

  public final LinearLayout getDetermineLayout() {
    return this.determineLayout;
  }

  public final TextView getDetermineText() {
    return this.determineText;
  }

  public final LinearLayout getCloseLayout() {
    return this.closeLayout;
  }

  public final TextView getCloseText() {
    return this.closeText;
  }
}
