/*
 * Inflates one row of the archive entry list and keeps its icon, name, date and check-mark views,
 * so a list adapter can fill a row without searching the tree each time. All lookups happen once
 * in the constructor.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class PackItemHolder {
  /*
   * Layout container
   */
  private View           mRootView          = null;

  /*
   * Entry item linear layout
   */
  private LinearLayout   layout             = null;

  /*
   * Entry item icon
   */
  private ImageView      icon               = null;

  /*
   * Entry item name
   */
  private TextView       name               = null;

  /*
   * Entry item modify date
   */
  private TextView       date               = null;

  /*
   * Entry item choice icon
   */
  private ImageView      choice             = null;

  /*
   * Constructor
   */
  public PackItemHolder(Context context) {
    // Inflated without a parent, so the root's layout parameters apply only once a parent such as
    // a list attaches it.
    mRootView = LayoutInflater.from(context).inflate(R.layout.packexplorer_list_item, null);

    layout = (LinearLayout) mRootView.findViewById(R.id.packexplorer_list_layout);
    icon = (ImageView) mRootView.findViewById(R.id.packexplorer_list_icon);
    name = (TextView) mRootView.findViewById(R.id.packexplorer_list_name);
    date = (TextView) mRootView.findViewById(R.id.packexplorer_list_date);
    // A missing id leaves the field null, and the getter then returns null.
    choice = (ImageView) mRootView.findViewById(R.id.packexplorer_list_choice);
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

  public final TextView getDate() {
    return this.date;
  }

  public final ImageView getChoice() {
    return this.choice;
  }
}
