/*
 * Inflates the More screen and exposes six option rows, back, talk, shortcut, share, update and
 * about, each as a layout plus the text label inside it. More sets this root as its content,
 * registers itself as touch listener on each layout and recolours the matching label on press and
 * release, so each layout and its text must belong to the same row. Lookups happen once in the
 * constructor, and the getters return those same objects.
 */
package com.cylaria.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class MoreHolder {
  /*
   * Layout container
   */
  private View           mRootView     = null;
  
  /*
   * More back layout
   */
  private LinearLayout   backLayout    = null;
  
  /*
   * More back text
   */
  private TextView       backText      = null;
  
  /*
   * More talk layout
   */
  private LinearLayout   talkLayout    = null;
  
  /*
   * More talk text
   */
  private TextView       talkText      = null;
  
  /*
   * More shortcut layout
   */
  private LinearLayout   shortcutLayout    = null;
  
  /*
   * More shortcut text
   */
  private TextView       shortcutText      = null;
  
  /*
   * More share layout
   */
  private LinearLayout   shareLayout    = null;
  
  /*
   * More share text
   */
  private TextView       shareText      = null;
  
  /*
   * More update layout
   */
  private LinearLayout   updateLayout    = null;
  
  /*
   * More update text
   */
  private TextView       updateText      = null;
  
  /*
   * More about layout
   */
  private LinearLayout   aboutLayout    = null;
  
  /*
   * More about text
   */
  private TextView       aboutText      = null;
  
  /*
   * More group layout
   */
  private LinearLayout   groupLayout    = null;
  
  /*
   * Constructor
   */
  public MoreHolder(Context context) {
    // Inflated with no parent; More passes this root to setContentView, which attaches it.
    mRootView = LayoutInflater.from(context)
        .inflate(R.layout.more, null);
    
    // These ids are also the values More's touch handler compares view.getId() against, so
    // renaming one in the layout means changing both places.
    backLayout = (LinearLayout) mRootView.findViewById(R.id.more_back);
    backText = (TextView) mRootView.findViewById(R.id.more_back_text);
    // On release More only resets this row's look; no action follows.
    talkLayout = (LinearLayout) mRootView.findViewById(R.id.more_talk);
    talkText = (TextView) mRootView.findViewById(R.id.more_talk_text);
    // On release More opens ShortcutDialog from the shortcut row, sends the app's package file
    // from the share row and starts other activities from the update and about rows.
    shortcutLayout = (LinearLayout) mRootView.findViewById(R.id.more_shortcut);
    shortcutText = (TextView) mRootView.findViewById(R.id.more_shortcut_text);
    shareLayout = (LinearLayout) mRootView.findViewById(R.id.more_share);
    shareText = (TextView) mRootView.findViewById(R.id.more_share_text);
    updateLayout = (LinearLayout) mRootView.findViewById(R.id.more_update);
    updateText = (TextView) mRootView.findViewById(R.id.more_update_text);
    aboutLayout = (LinearLayout) mRootView.findViewById(R.id.more_about);
    aboutText = (TextView) mRootView.findViewById(R.id.more_about_text);
    groupLayout = (LinearLayout) mRootView.findViewById(R.id.more_group);
  }
  
  public final View getRootView() {
    return this.mRootView;
  }
  
  public final LinearLayout getBackLayout() {
    return this.backLayout;
  }
  
  public final TextView getBackText() {
    return this.backText;
  }
  
  public final LinearLayout getTalkLayout() {
    return this.talkLayout;
  }
  
  public final TextView getTalkText() {
    return this.talkText;
  }
  
  public final LinearLayout getShortcutLayout() {
    return this.shortcutLayout;
  }
  
  public final TextView getShortcutText() {
    return this.shortcutText;
  }
  
  public final LinearLayout getShareLayout() {
    return this.shareLayout;
  }
  
  public final TextView getShareText() {
    return this.shareText;
  }
  
  public final LinearLayout getUpdateLayout() {
    return this.updateLayout;
  }
  
  public final TextView getUpdateText() {
    return this.updateText;
  }
  
  public final LinearLayout getAboutLayout() {
    return this.aboutLayout;
  }
  
  public final TextView getAboutText() {
    return this.aboutText;
  }
}
