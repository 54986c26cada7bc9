package com.cylaria.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.cylaria.storage.FileSender;
import com.cylaria.about.About;
import com.cylaria.download.Download_Group;
import com.cylaria.fileExplorer.R;

import java.io.File;

/*
 * Activity with further options: shortcut, share, update and about.
 */
public class More extends Activity implements View.OnTouchListener
{
  /**
   * The holder is created in onCreate before any listener is set, because onTouch reads its views
   * on every event.
   */
  private MoreHolder holder = null;
  
  /*
   * Create a new more activity.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs first. The title bar request must come before setContentView, since
    // window features cannot be requested once content has been added.
    super.onCreate(savedInstanceState);
    
    /*
     * Turn off the window's title bar.
     */
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    /*
     * Instantiate the holder.
     */
    holder = new MoreHolder(this);
    
    /*
     * Set the content view as the layout.
     */
    setContentView(holder.getRootView());
    
    /*
     * Set the touch listeners here to get the action's notifications.
     */
    holder.getBackLayout().setOnTouchListener(this);
    // Every row shares this activity as its listener, and onTouch tells them apart only by view
    // id.
    holder.getTalkLayout().setOnTouchListener(this);
    holder.getShortcutLayout().setOnTouchListener(this);
    holder.getShareLayout().setOnTouchListener(this);
    holder.getUpdateLayout().setOnTouchListener(this);
    holder.getAboutLayout().setOnTouchListener(this);
  }

  /*
   * These are the buttons of more.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    /*
     * Check whether the screen is touched.
     */
    switch (event.getAction()) {
    /*
     * Pressed down.
     */
    case MotionEvent.ACTION_DOWN:
      /*
       * If the back layout is touched.
       */
      if (view.getId() == R.id.more_back) {
        holder.getBackLayout().setBackgroundResource(R.drawable.button_selected);
        holder.getBackText().setTextColor(Color.WHITE);
      }
      /*
       * If the talk layout is touched.
       */
      else if (view.getId() == R.id.more_talk) {
        // Talk, shortcut and update use the top selected drawable, while back uses the button one
        // and share and about use the bottom one.
        holder.getTalkLayout().setBackgroundResource(R.drawable.display_top_selected);
        holder.getTalkText().setTextColor(Color.WHITE);
      }
      /*
       * If the shortcut layout is touched.
       */
      else if (view.getId() == R.id.more_shortcut) {
        holder.getShortcutLayout().setBackgroundResource(R.drawable.display_top_selected);
        holder.getShortcutText().setTextColor(Color.WHITE);
      }
      /*
       * If the share layout is touched.
       */
      else if (view.getId() == R.id.more_share) {
        holder.getShareLayout().setBackgroundResource(R.drawable.display_bottom_selected);
        holder.getShareText().setTextColor(Color.WHITE);
      }
      /*
       * If the update layout is touched.
       */
      else if (view.getId() == R.id.more_update) {
        holder.getUpdateLayout().setBackgroundResource(R.drawable.display_top_selected);
        holder.getUpdateText().setTextColor(Color.WHITE);
      }
      /*
       * If the about layout is touched.
       */
      else if (view.getId() == R.id.more_about) {
        holder.getAboutLayout().setBackgroundResource(R.drawable.display_bottom_selected);
        holder.getAboutText().setTextColor(Color.WHITE);
      }
    break;
    
    /*
     * Pressed up.
     */
    case MotionEvent.ACTION_UP:
      /*
       * If the back layout is touched.
       */
      if (view.getId() == R.id.more_back) {
        // On release, the back button gets back its normal drawable and text colour before the
        // activity finishes.
        holder.getBackLayout().setBackgroundResource(R.drawable.button_none);
        holder.getBackText().setTextColor(Color.parseColor("#184d80"));
        finish();
      }
      /*
       * If the talk layout is touched, only the look is reset.
       */
      else if (view.getId() == R.id.more_talk) {
        // Release clears the background rather than setting a drawable. Talk does nothing beyond
        // restoring its look.
        holder.getTalkLayout().setBackgroundDrawable(null);
        holder.getTalkText().setTextColor(Color.parseColor("#48648B"));
      }
      /*
       * If the shortcut layout is touched.
       */
      else if (view.getId() == R.id.more_shortcut) {
        holder.getShortcutLayout().setBackgroundDrawable(null);
        holder.getShortcutText().setTextColor(Color.parseColor("#48648B"));
        
        /*
         * Create a shortcut dialog.
         */
        ShortcutDialog dialog = new ShortcutDialog(this);
        // A new dialog is built on every release of the shortcut row.
        dialog.showDialog();
      }
      /*
       * If the share layout is touched.
       */
      else if (view.getId() == R.id.more_share) {
        // Besides restoring its look, this branch sends the app's own package file, found through
        // getPackageCodePath, by way of FileSender.
        holder.getShareLayout().setBackgroundDrawable(null);
        holder.getShareText().setTextColor(Color.parseColor("#48648B"));
        
        /*
         * Get the application's install package.
         */
        File installFile = new File(this.getPackageCodePath());
        
        /*
         * Create a file sender.
         */
        FileSender fileSender = new FileSender(this);
        
        /*
         * Send the package.
         */
        fileSender.send(installFile);
      }
      /*
       * If the update layout is touched.
       */
      else if (view.getId() == R.id.more_update) {
        holder.getUpdateLayout().setBackgroundDrawable(null);
        holder.getUpdateText().setTextColor(Color.parseColor("#48648B"));
        
        /*
         * Jump to the update page.
         */
        Intent intent = new Intent(this, Download_Group.class);
        // Download_Group opens on top, and this activity stays in the back stack.
        startActivity(intent);
      }
      /*
       * If the about layout is touched.
       */
      else if (view.getId() == R.id.more_about) {
        holder.getAboutLayout().setBackgroundDrawable(null);
        holder.getAboutText().setTextColor(Color.parseColor("#48648B"));
        
        /*
         * Jump to the about page.
         */
        Intent intent = new Intent(this, About.class);
        startActivity(intent);
      } 
    break;
    
    /*
     * Default implement.
     */
    default:
    // Only DOWN and UP change anything. Other actions, including a cancelled gesture, fall through
    // here and leave the row as it is.
    break;
    }
    
    // Returning true consumes the gesture. The UP then reaches the view that got the DOWN even if
    // the finger has moved off it, so the action still runs, and these UP branches are the only
    // place any action runs.
    return true;
  }
}
