/*
 * Shows a prompt with a confirm and a close button. Releasing confirm dismisses the prompt and
 * opens an IdentityDialog through display(); releasing close only dismisses it. Both buttons show
 * a pressed look with white text on ACTION_DOWN and restore their normal look on ACTION_UP.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylaria.fileExplorer.dialog.SwitchRootView;

public final class SwitchRootDialog extends Dialog implements OnTouchListener{

	private FileExplorer explorer = null;
	private SwitchRootView layout = null;
	private IdentityDialog rootSwitcher = null;
	
	public SwitchRootDialog(FileExplorer explorer){
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
      
		layout = new SwitchRootView(explorer);
	}
	
	/**
	 * The listeners are attached after show(); touching outside the prompt also closes it.
	 */
	public final void showDialog(){
		
		setContentView(layout.getView());
		show();
		layout.getDetermine().setOnTouchListener(this);
		layout.getClose().setOnTouchListener(this);
		
		setCanceledOnTouchOutside(true);
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		
		if(view.getId()==R.id.fileExplorer_switch_root_determine){
			
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layout.getDetermine().setBackgroundResource(R.drawable.button_selected);
				layout.getDetermineName().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				layout.getDetermine().setBackgroundResource(R.drawable.button_none);
				layout.getDetermineName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
				// A new IdentityDialog is built on every confirm, after this prompt has been
				// dismissed.
				rootSwitcher = new IdentityDialog(explorer);
				rootSwitcher.display();
				break;
			default:
				break;
			}
			
		}else if(view.getId()==R.id.fileExplorer_switch_root_close){
			
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layout.getClose().setBackgroundResource(R.drawable.button_selected);
				layout.getCloseName().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				layout.getClose().setBackgroundResource(R.drawable.button_none);
				layout.getCloseName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
				break;
			default:
				break;
			}
		}
		// Every event is consumed, so each button receives the ACTION_UP that follows its
		// ACTION_DOWN.
		return true;
	}

}
