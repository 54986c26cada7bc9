/*
 * Shows a menu for acting on selected items: zip, cut, copy, delete and cancel, plus affix when
 * the explorer's path list is non-empty. It uses the same DOWN/UP/CANCEL touch pattern as the
 * other option dialogs. Outside external storage the work goes to MultiMenuDialog2. Unlike
 * FileOptionDialog, cut and copy build a new SelectionUpdater or SelectionRefresher on each use
 * instead of asking the explorer for one.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.cylaria.fileExplorer.dialog.MultiMenuView;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

public final class MultiMenuDialog extends Dialog implements View.OnTouchListener {
	private FileExplorer explorer = null;
	private MultiMenuView multiMenuView = null;
	private MultiMenuDialog2 rootMenuDialog = null;
	private String externalStoragePath = null;
	public MultiMenuDialog(FileExplorer activity) {
		super(activity, R.style.customDialog);
    explorer = activity;
    this.multiMenuView = new MultiMenuView(activity);
    externalStoragePath = Environment.getExternalStorageDirectory().toString();
	}
	
	public final void showMenu(){
      // Same string-prefix test as FileOptionDialog: only directories under the external storage
      // path captured at construction use this menu.
      if (explorer.getViewState().getDirectory().startsWith(externalStoragePath)){
	     if(explorer.getPathList().size()  > 0){
	 multiMenuView.getAffix().setVisibility(View.VISIBLE);
	 multiMenuView.getAffix().setOnTouchListener(this);
	     }
      // The dialog is shown, and the device vibrates, only when some item is selected; with no
      // selection the method still goes on to size the scroll area and wire listeners on a view
      // that is not shown.
      for(FileInfo item : (ArrayList<FileInfo>) explorer.getFileList()){
	        if(item.isSelected()==true){
        setContentView(multiMenuView.getView());
        show();
	                   
	                    VibrationHelper vibrate = new VibrationHelper(explorer);
	                    vibrate.vibrate();
	                    break;
	        }
      }
	                    // Outside ROTATION_0 the scroll area height is set to 180 pixels, 20 fewer
	                    // than FileOptionDialog uses.
	                    if (explorer.getWindowManager().getDefaultDisplay().getOrientation()!=Surface.ROTATION_0){
	                    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)multiMenuView.getScrollView().getLayoutParams();
	                    	params.height = 180;
	                    	multiMenuView.getScrollView().setLayoutParams(params);
	                    }
	        // These listeners are attached whether or not the dialog was shown above; setting one
	        // again replaces the previous listener.
	        multiMenuView.getZip().setOnTouchListener(this);
	        multiMenuView.getCut().setOnTouchListener(this);
	        multiMenuView.getCopy().setOnTouchListener(this);
	        multiMenuView.getDelete().setOnTouchListener(this);
	        multiMenuView.getCancel().setOnTouchListener(this);

     }else{
     	rootMenuDialog = new MultiMenuDialog2(explorer);
     	rootMenuDialog.showMenu();
       
   }
	}

	  
	
	@Override
	   public final boolean onTouch(View v, MotionEvent event) {
	     
	// Branches on the touched view's id. Within each branch, DOWN sets the pressed background, UP
	// runs the action and dismisses, and CANCEL clears the background.
	if(v.getId()==R.id.fileExplorer_multiMenu_zip){
		
	       if (event.getAction() == MotionEvent.ACTION_DOWN){
       // The zip and affix rows highlight an inner selected view rather than the row that receives
       // the touches.
       multiMenuView.getZipSelected().setBackgroundResource(R.drawable.list_selector_list);
       }else if(event.getAction() == MotionEvent.ACTION_UP){
	// MultiZipDialog takes over from here; this menu closes right after displaying it.
	MultiZipDialog        zipDialog = new MultiZipDialog(explorer);
	        zipDialog.display();
	        	dismiss();
    	  }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
     	 multiMenuView.getZipSelected().setBackgroundDrawable(null);
   	  }
	}else if(v.getId()==R.id.fileExplorer_multiMenu_affix){
		
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			multiMenuView.getAffixSelected().setBackgroundResource(R.drawable.list_selector_list);
       }else if(event.getAction() == MotionEvent.ACTION_UP){
       	FileCopier multiPaste = new FileCopier(explorer);
        	multiPaste.startCopy();
        	dismiss();
			
		}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
		multiMenuView.getAffixSelected().setBackgroundDrawable(null);
			}
	}else if(v.getId()==R.id.fileExplorer_multiMenu_cut){
		
	       if (event.getAction() == MotionEvent.ACTION_DOWN){
       multiMenuView.getCut().setBackgroundResource(R.drawable.list_selector_list);
	    	   }
	       else if (event.getAction() == MotionEvent.ACTION_UP){
     	  // A fresh SelectionUpdater is built for each tap, so no helper state carries over
     	  // between taps.
     	  SelectionUpdater selectionCut = new SelectionUpdater(explorer);
     	  selectionCut.cutSelection();
	    	  dismiss();
	    	   }
	   	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
   	 multiMenuView.getCut().setBackgroundDrawable(null);
	   	   }
	}else if(v.getId()==R.id.fileExplorer_multiMenu_copy){
		
	       if (event.getAction() == MotionEvent.ACTION_DOWN){
       multiMenuView.getCopy().setBackgroundResource(R.drawable.list_selector_list);
	    	   }
	       else if (event.getAction() == MotionEvent.ACTION_UP){
    	  SelectionRefresher selectionCopy = new SelectionRefresher(explorer);
    	  selectionCopy.copySelection();
	    	  dismiss();
	    	   }
	   	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
   	 multiMenuView.getCopy().setBackgroundDrawable(null);
	   	   } 
	   	}else if(v.getId()==R.id.fileExplorer_multiMenu_delete){
		
	       if (event.getAction() == MotionEvent.ACTION_DOWN){
       multiMenuView.getDelete().setBackgroundResource(R.drawable.list_selector_list);
	    	   }
	       else if (event.getAction() == MotionEvent.ACTION_UP){
     	  MultiDeleteDialog multiDelete = new MultiDeleteDialog(explorer);
	        	multiDelete.showSelection();
	        	dismiss();
	    	   }
	   	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
   	 multiMenuView.getDelete().setBackgroundDrawable(null);
	   	   }
	        	   
	   	}else if(v.getId()==R.id.fileExplorer_multiMenu_cancel){
		
	       if (event.getAction() == MotionEvent.ACTION_DOWN){
	    	   multiMenuView.getCancel().setBackgroundResource(R.drawable.button_selected);
        multiMenuView.getCancelName().setTextColor(Color.WHITE);
	    	   }
	       else if (event.getAction() == MotionEvent.ACTION_UP){
         // Cancel restores the button's normal style on both UP and CANCEL, but only UP dismisses
         // the menu.
         multiMenuView.getCancel().setBackgroundResource(R.drawable.button_none);
         multiMenuView.getCancelName().setTextColor(Color.parseColor("#24364f"));
        dismiss();
	    	   }
	   	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
         multiMenuView.getCancel().setBackgroundResource(R.drawable.button_none);
         multiMenuView.getCancelName().setTextColor(Color.parseColor("#24364f"));
	    	   }
	}
	     	// Consuming every event keeps UP arriving at this listener after DOWN.
	     	return true;
	   }
	 }
