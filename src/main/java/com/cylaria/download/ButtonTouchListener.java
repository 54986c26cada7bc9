/*
 * Touch handler that CompletedAdapter binds to one download item's button. Pressing shows the
 * selected background with white text. Releasing restores the idle look and asks the adapter's
 * opener to open the item's file as an APK. Cancelling only restores the idle look.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.fileExplorer.R;

final class ButtonTouchListener implements View.OnTouchListener{
	
	private CompletedAdapter owner = null;
	private final DownloadTaskInfo item;
	
	ButtonTouchListener(CompletedAdapter owner, DownloadTaskInfo item) {
		this.owner = owner;
		this.item = item;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		final Button button = (Button) view;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {	// 按下操作
			button.setBackgroundResource(R.drawable.button_selected);
			button.setTextColor(Color.WHITE); 		
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80")); 	
	
			owner.opener.openApk(item.getFilePath());
			
		}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80")); 
		}
		// Returning true consumes the gesture, so the UP or CANCEL after DOWN reaches this
		// listener.
		return true;
	}

	
}
