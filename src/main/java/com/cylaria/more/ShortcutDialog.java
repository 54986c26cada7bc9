package com.cylaria.more;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.storage.ShortcutCreator;
import com.cylaria.fileExplorer.FileExplorer;
import com.cylaria.fileExplorer.R;

/**
 * Dialog offering to create a shortcut to FileExplorer. It keeps the More activity so the activity
 * can be handed to ShortcutCreator.
 */
public final class ShortcutDialog extends Dialog implements View.OnTouchListener {
  /*
   * Parent activity
   */
  private More            moreActivity = null;
  
  /*
   * Shortcut holder
   */
  private ShortcutHolder  holder       = null;
  
  /*
   * Constructor
   */
  public ShortcutDialog(More context) {
    // Uses the customDialog style.
    super(context, R.style.customDialog);
    
    // The activity is kept because ShortcutCreator is built from it when create is released.
    this.moreActivity = context;
    this.holder = new ShortcutHolder(context);
  }
  
  /*
   * Show this view as a dialog.
   */
  public final void showDialog() {
    /*
     * Set this view as this dialog's layout.
     */
    setContentView(holder.getRootView());
    
    // The touch listeners are set after show and still catch the first touch, because input is
    // only handled after this method returns on the UI thread.
    show();
    
    /*
     * Add touch listener here to catch the event.
     */
    holder.getCreateLayout().setOnTouchListener(this);
    holder.getCancelLayout().setOnTouchListener(this);
    
    /*
     * It can be canceled when touched outside this dialog.
     */
    this.setCanceledOnTouchOutside(true);
  }

  /*
   * These are shortcut buttons.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Dispatches first by view id and then by action; touches on any other view are ignored.
    switch (view.getId()) {
    
    /*
     * Create layout touched.
     */
    case R.id.more_shortcut_create:
      switch (event.getAction()) {
      /*
       * Pressed down.
       */
      case MotionEvent.ACTION_DOWN:
        holder.getCreateLayout().setBackgroundResource(R.drawable.button_selected);
        holder.getCreateText().setTextColor(Color.WHITE);
      break;
      
      /*
       * Pressed up.
       */
      case MotionEvent.ACTION_UP:
        holder.getCreateLayout().setBackgroundResource(R.drawable.button_none);
        holder.getCreateText().setTextColor(Color.parseColor("#184d80"));
        
        /*
         * Create shortcut, then dismiss the dialog.
         */
        ShortcutCreator creator = new ShortcutCreator(this.moreActivity);
        // Create builds the shortcut on release and then dismisses the dialog; cancel only
        // dismisses it.
        creator.createShortcut(FileExplorer.class);
        dismiss();
      break;
      
      /*
       * Default implement
       */
      default:
      break;
      }
    break;
    
    /*
     * Cancel layout touched.
     */
    case R.id.more_shortcut_cancel:
      switch (event.getAction()) {
      /*
       * Pressed down.
       */
      case MotionEvent.ACTION_DOWN:
        holder.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
        holder.getCancelText().setTextColor(Color.WHITE);
      break;
      
      /*
       * Pressed up.
       */
      case MotionEvent.ACTION_UP:
        /*
         * Dismiss the dialog.
         */
        holder.getCancelLayout().setBackgroundResource(R.drawable.button_none);
        holder.getCancelText().setTextColor(Color.parseColor("#184d80"));
        dismiss();
      break;
      
      /*
       * Default implement.
       */
      default:
      break;
      }
    break;
    
    /*
     * Default implement.
     */
    default:
    break;
    }
    // Returning true consumes every event, so the buttons act only through the UP cases above.
    return true;
  }
}
