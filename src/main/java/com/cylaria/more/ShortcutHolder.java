/*
 * Inflates the shortcut confirmation layout and keeps its create and cancel buttons with their
 * labels for ShortcutDialog, which sets the root as its content and listens for touches on both
 * layouts. All views are found once in the constructor.
 */
package com.cylaria.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class ShortcutHolder {
  /*
   * Shortcut container
   */
  private View            mRootView     = null;
  
  /*
   * Create layout
   */
  private LinearLayout    createLayout  = null;
  
  /*
   * Create text
   */
  private TextView        createText    = null;
  
  /*
   * Cancel layout
   */
  private LinearLayout    cancelLayout  = null;
  
  /*
   * Cancel text
   */
  private TextView        cancelText    = null;
  
  /*
   * Constructor
   */
  public ShortcutHolder(Context context) {
    mRootView = LayoutInflater.from(context).inflate(R.layout.more_shortcut, null);
    
    // ShortcutDialog's touch handler switches on these layout ids, so releasing the create row
    // creates the shortcut, while releasing the cancel row only dismisses.
    createLayout = (LinearLayout) mRootView.findViewById(R.id.more_shortcut_create);
    createText = (TextView) mRootView.findViewById(R.id.more_shortcut_create_text);
    cancelLayout = (LinearLayout) mRootView.findViewById(R.id.more_shortcut_cancel);
    cancelText = (TextView) mRootView.findViewById(R.id.more_shortcut_cancel_text);
  }
  
  public final View getRootView() {
    return this.mRootView;
  }
  
  public final LinearLayout getCreateLayout() {
    return this.createLayout;
  }
  
  public final TextView getCreateText() {
    return this.createText;
  }
  
  public final LinearLayout getCancelLayout() {
    return this.cancelLayout;
  }
  
  public final TextView getCancelText() {
    return this.cancelText;
  }
}
