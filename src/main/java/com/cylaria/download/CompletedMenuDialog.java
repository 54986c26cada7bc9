/*
 * Context menu for one completed download, opened through showMenu with the item it acts on. The
 * item is kept in a field, and every row's touch goes to onTouch. On press, onTouch highlights the
 * row. On release it installs the file, opens a DeleteCompletedDialog, sends the file, opens an
 * AttributeDialog, or just closes. Each action starts its follow-up on the same activity before
 * dismissing this menu.
 */
package com.cylaria.download;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.download.view.CompletedMenuView;
import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FileOpener;
import com.cylaria.storage.FileSender;

public final class CompletedMenuDialog extends Dialog implements View.OnTouchListener {

	// Activity
	private Download_Completed activity = null;
	// View
	private CompletedMenuView holder = null;
	// Dialog
	private AttributeDialog attributeDialog  = null;
	private DeleteCompletedDialog deleteDialog = null;
	
	/**
	 * Item from the last showMenu call; onTouch reads it, so showMenu must run before any row can
	 * be touched.
	 */
	private DownloadTaskInfo item = null;
	
	public CompletedMenuDialog(Download_Completed completed) {
		super(completed,R.style.customDialog);
		activity = completed;	
		holder = new CompletedMenuView(completed);
	}
	
	public final void showMenu(DownloadTaskInfo item){
		
		this.item = item;
		this.setContentView(holder.getRootView());
		this.show();
		
		// Without an item, the icon falls back to the APK mime image.
		if (item != null) {
			holder.getIcon().setBackgroundDrawable(item.getIcon());
		}else {
			holder.getIcon().setBackgroundResource(R.drawable.mime_apk);
		}
		holder.getName().setText(item.getName());
		
		holder.getInstallationLayout().setOnTouchListener(this);
		holder.getDeleteLayout().setOnTouchListener(this);
		holder.getSendLayout().setOnTouchListener(this);
		holder.getAttributeLayout().setOnTouchListener(this);
		holder.getCancelLayout().setOnTouchListener(this);
		
		this.setCanceledOnTouchOutside(true);
		
	}
	
	/**
	 * Opener and sender are built for each event, but only the install and send rows use them, and
	 * only on release. Returning true for every event keeps each row receiving the release that
	 * triggers its action.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		
		FileOpener opener = new FileOpener(activity);
		FileSender sender = new FileSender(activity);
		
		switch(v.getId()){
		
			case R.id.download_completed_menu_installation:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.getInstallationLayout().setBackgroundResource(R.drawable.list_selector_list);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					opener.openApk(item.getFilePath());
					this.dismiss();
				}
				break;
			case R.id.download_completed_menu_delete:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.getDeleteLayout().setBackgroundResource(R.drawable.list_selector_list);
				}else if(event.getAction() == MotionEvent.ACTION_UP){	
					// A new delete dialog is built for each tap and given the item before this
					// menu is dismissed.
					deleteDialog = new DeleteCompletedDialog(activity);
					deleteDialog.showItem(item);
					this.dismiss();
				}
				break;
			case R.id.download_completed_menu_send:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.getSendLayout().setBackgroundResource(R.drawable.list_selector_list);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					sender.send(item.getFilePath());
					this.dismiss();
				}
				break;
			case R.id.download_completed_menu_attribute:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.getAttributeLayout().setBackgroundResource(R.drawable.list_selector_list);
				}else if(event.getAction() == MotionEvent.ACTION_UP){			
					attributeDialog = new AttributeDialog(activity);
					attributeDialog.showAttributes(item);
					this.dismiss();
				}
				break;			
			// Only the cancel row uses the button drawables and a text colour swap instead of the
			// list selector; release restores its idle look before closing.
			case R.id.download_completed_menu_cancel:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
					holder.getCancelName().setTextColor(Color.WHITE); 
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					holder.getCancelLayout().setBackgroundResource(R.drawable.button_none);
					holder.getCancelName().setTextColor(Color.parseColor("#2c4870")); 
					this.dismiss();
				}
				break;

		}
		return true;
	}
	

	
}
