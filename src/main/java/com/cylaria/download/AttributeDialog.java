/*
 * Shows a details dialog for one completed download. showAttributes sets the holder's root view
 * and shows the dialog, then fills in the icon, name, size, path, URL, last-modified time and the
 * read/write/hidden flags from a DownloadTaskInfo. Touches on the confirm area go to onTouch,
 * which switches the button between its pressed and idle look and dismisses the dialog on release
 * or cancel.
 */
package com.cylaria.download;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.download.view.CompletedAttributeView;
import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FormatUtils;

public final class AttributeDialog extends Dialog implements View.OnTouchListener {

	// View
	private CompletedAttributeView holder = null;
	private FormatUtils utils  = null;
	
	public AttributeDialog(Download_Completed activity) {
		super(activity,R.style.customDialog);
		holder = new CompletedAttributeView(activity);
		utils = new FormatUtils();
	}
	
	public final void showAttributes(DownloadTaskInfo item){
		
		// The holder's views are built in the constructor, so they can be filled after show() and
		// the shown dialog displays the new values.
		this.setContentView(holder.getRootView());
		this.show();
		
		holder.getIcon().setImageDrawable(item.getIcon());
		holder.getName().setText(item.getName());
		holder.getSize().setText(item.getSize());
		holder.getLocation().setText(item.getFilePath().toString());
		holder.getUrl().setText(item.getDownloadUrl());
		// The date comes from the file's lastModified() on disk, formatted by FormatUtils.
		holder.getDate().setText(FormatUtils.formatTimestamp(item.getFilePath().lastModified()));
		
		// Each boolean flag maps to one of two string resources, one for true and one for false.
		if (item.isReadable()) {
			holder.getRead().setText(R.string.downloadsource_attribute_true);
		}else {
			holder.getRead().setText(R.string.downloadsource_attribute_false);
		}	
		
		if (item.isWritable()) {
			holder.getWrite().setText(R.string.downloadsource_attribute_true);
		}else {
			holder.getWrite().setText(R.string.downloadsource_attribute_false);
		}		
		
		if (item.isHidden()) {
			holder.getHide().setText(R.string.downloadsource_attribute_true);
		}else {
			holder.getHide().setText(R.string.downloadsource_attribute_false);
		}	
		
		holder.getSureLayout().setOnTouchListener(this);
		
		// A tap outside the dialog also dismisses it.
		this.setCanceledOnTouchOutside(true);
	}

	
	/**
	 * Returns true for every event so the view consumes the gesture and still receives the UP or
	 * CANCEL that follows DOWN; only the confirm area's id is acted on.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
			case R.id.download_completed_attribute_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {	// 按下操作
					holder.getSureLayout().setBackgroundResource(R.drawable.button_selected);
					holder.getSureName().setTextColor(Color.WHITE); 		
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					holder.getSureLayout().setBackgroundResource(R.drawable.button_none);
					holder.getSureName().setTextColor(Color.parseColor("#24364f")); 
					this.dismiss();
				}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
					holder.getSureLayout().setBackgroundResource(R.drawable.button_none);
					holder.getSureName().setTextColor(Color.parseColor("#24364f")); 
					this.dismiss();
				}		
				break;
		}
		return true;
	}
	
}
