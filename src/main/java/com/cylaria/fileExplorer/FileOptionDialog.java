/*
 * Shows the option menu for the explorer's current directory: create file, create folder, more and
 * cancel, plus affix when the explorer's path list has entries and cut, copy and delete when a
 * selected item exists. Directories outside external storage get OptionDialog instead of this
 * menu. Each option follows the same touch pattern in onTouch: highlight on DOWN and clear it on
 * CANCEL. On UP it clears the highlight, opens the matching dialog, activity or selection action,
 * then dismisses this dialog.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.cylaria.fileExplorer.dialog.OptionMenuView;
import com.cylaria.more.More;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

public final class FileOptionDialog extends Dialog implements View.OnTouchListener{
	 private FileExplorer explorer = null;
	 private OptionMenuView optionsView = null;
	 private MultiDeleteDialog multiDeleteDialog =null;
	 private CreateFileDialog createFileDialog = null;
	 private CreateFolderDialog createFolderDialog = null;
	 private FileCopier affixTask = null;
	 private OptionDialog optionDialog = null;
	 /**
	  * Captured once at construction; showMenu compares the current directory against it as a
	  * string prefix.
	  */
	 private String externalStoragePath = null;
	

   public FileOptionDialog(FileExplorer mainActivity) { super(mainActivity, R.style.customDialog);
     this.explorer = mainActivity;
     this.optionsView = new OptionMenuView(mainActivity); 
     externalStoragePath = Environment.getExternalStorageDirectory().toString();
     }
	 
  public final void showMenu(){
    // Prefix match: with external storage at '/mnt/sdcard', '/mnt/sdcard/Music' gets this menu,
    // while '/system' goes to OptionDialog.
    if(explorer.getViewState().getDirectory().startsWith(externalStoragePath)){
    setContentView(optionsView.getView());
    show();
    // Listeners are attached after show(). Affix and the cut/copy/delete group are wired further
    // down, and only when their conditions hold.
    optionsView.getCreate().setVisibility(View.VISIBLE);
   optionsView.getCancel().setOnTouchListener(this);
    optionsView.getCreateFile().setOnTouchListener(this);
    optionsView.getCreateFolder().setOnTouchListener(this);
  optionsView.getMore().setOnTouchListener(this);
  this.setCanceledOnTouchOutside(true);
    // Any rotation other than ROTATION_0 sets the scroll area height to 200 pixels.
    if(explorer.getWindowManager().getDefaultDisplay().getOrientation()!=Surface.ROTATION_0){
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)optionsView.getScrollView().getLayoutParams();
    	params.height = 200;
    	optionsView.getScrollView().setLayoutParams(params);
    }
    
    // A non-empty path list from the explorer decides whether affix is offered at all.
    if(explorer.getPathList().size() > 0){
        optionsView.getAffix().setVisibility(View.VISIBLE);
        optionsView.getAffix().setOnTouchListener(this);
    }
    
    
    // The group is shown once at least one item is selected; the break ends the scan at the first
    // selected item, since later matches would repeat the same setup.
    if(explorer.isSelectionActive()){
    for(FileInfo item: (ArrayList<FileInfo>) explorer.getFileList()){
        if(item.isSelected()==true){
        optionsView.getOther().setVisibility(View.VISIBLE);
        optionsView.getCut().setOnTouchListener(this);
        optionsView.getCopy().setOnTouchListener(this);
        optionsView.getDelete().setOnTouchListener(this);
        break;
        }
    }
    }  
    
    // Haptic feedback runs only on the external-storage branch, after the menu is shown.
    VibrationHelper hapticFeedback = new VibrationHelper(explorer);
    hapticFeedback.vibrate();
    }else{
    	optionDialog = new OptionDialog(explorer);
    	optionDialog.showOptions();
    }

  }

@Override
public final boolean onTouch(View v, MotionEvent event) {
     
       // Dispatches on the touched view's id; each branch reacts only to DOWN, UP and CANCEL, so
       // MOVE events change nothing.
       switch (v.getId()) {
       case R.id.fileExplorer_option_createFile:
       	if (event.getAction() == MotionEvent.ACTION_DOWN){
	    	   optionsView.getCreateFile().setBackgroundResource(R.drawable.list_selector_list);
	    	   
	    	   }
	       else if (event.getAction() == MotionEvent.ACTION_UP){
	    	  optionsView.getCreateFile().setBackgroundDrawable(null);
	      	   // Each UP builds a fresh CreateFileDialog and shows it before this menu is
	      	   // dismissed.
	      	   createFileDialog = new CreateFileDialog(explorer);
         createFileDialog.show();
         dismiss();
	    	   }
	   	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
	   	 optionsView.getCreateFile().setBackgroundDrawable(null);
	   	   }
         break;

       case R.id.fileExplorer_option_createFolder:
     	   if (event.getAction() == MotionEvent.ACTION_DOWN){
     	   optionsView.getCreateFolder().setBackgroundResource(R.drawable.list_selector_list);
     	   
     	   }
        else if (event.getAction() == MotionEvent.ACTION_UP){
       	  optionsView.getCreateFolder().setBackgroundDrawable(null);
 	   createFolderDialog = new CreateFolderDialog(explorer);
         createFolderDialog.showCreateFolder();
         dismiss();
 	   }else if(event.getAction() == MotionEvent.ACTION_CANCEL){

    	   optionsView.getCreateFolder().setBackgroundDrawable(null);
    	   }
         break;
          case R.id.fileExplorer_option_affix:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
        	  optionsView.getAffixSelected().setBackgroundResource(R.drawable.list_selector_list);
        	  }else if(event.getAction() == MotionEvent.ACTION_UP){
        	  optionsView.getAffixSelected().setBackgroundDrawable(null);
        	        	  affixTask = new FileCopier(explorer);
        	        	  affixTask.startCopy();
        	        	  dismiss();
        	        	  }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
        	          	  optionsView.getAffixSelected().setBackgroundDrawable(null);
        	        	  }
        	        		break;
          case R.id.fileExplorer_option_more:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
        		  optionsView.getMore().setBackgroundResource(R.drawable.list_selector_list);
        	  }else if(event.getAction() == MotionEvent.ACTION_UP){
        		  optionsView.getMore().setBackgroundDrawable(null);
          // More opens as a separate activity, started from the explorer.
          Intent intent = new Intent(explorer, More.class);
        	         explorer.startActivity(intent);
        	        dismiss();
        	  }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
        		  optionsView.getMore().setBackgroundDrawable(null);  
        	  }
        	    	  break;
          case R.id.fileExplorer_option_cancel:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
        		  optionsView.getCancel().setBackgroundResource(R.drawable.button_selected);
                  optionsView.getCancelName().setTextColor(Color.WHITE);
        	  }else if(event.getAction() == MotionEvent.ACTION_UP){
        		  optionsView.getCancel().setBackgroundResource(R.drawable.button_none);
        		  optionsView.getCancelName().setTextColor(Color.parseColor("#24364f"));
        		    dismiss();
        	  }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
        		  optionsView.getCancel().setBackgroundResource(R.drawable.button_none);
        		  optionsView.getCancelName().setTextColor(Color.parseColor("#24364f"));
        	  }
         break;

          case R.id.fileExplorer_option_cut:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
     	   optionsView.getCut().setBackgroundResource(R.drawable.list_selector_list);
     	   
     	   }else if(event.getAction() == MotionEvent.ACTION_UP){
     	   optionsView.getCut().setBackgroundDrawable(null);
     	     	   // Cut and copy go through helpers obtained from the explorer, not new
     	     	   // instances.
     	     	   explorer.getSelectionUpdater().cutSelection();
     	     	   dismiss();}
     	   else if(event.getAction() == MotionEvent.ACTION_CANCEL){
     	     	 optionsView.getCut().setBackgroundDrawable(null);
     	   }
        break;
          case R.id.fileExplorer_option_copy:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
        	   optionsView.getCopy().setBackgroundResource(R.drawable.list_selector_list);
        	   
        	   }else if(event.getAction() == MotionEvent.ACTION_UP){
        	   optionsView.getCopy().setBackgroundDrawable(null);
        	     	   explorer.getSelectionRefresher().copySelection();
        	     	   dismiss();}
        	   else if(event.getAction() == MotionEvent.ACTION_CANCEL){
        	     	 optionsView.getCopy().setBackgroundDrawable(null);
        	   }
        	break;
          case R.id.fileExplorer_option_delete:
        	  if (event.getAction() == MotionEvent.ACTION_DOWN){
        	   optionsView.getDelete().setBackgroundResource(R.drawable.list_selector_list);
        	   
        	   }else if(event.getAction() == MotionEvent.ACTION_UP){
        	   optionsView.getDelete().setBackgroundDrawable(null);
        	        	   multiDeleteDialog = new MultiDeleteDialog(explorer);
        	        	   multiDeleteDialog.showSelection();
        	        	   dismiss();}
        	   else if(event.getAction() == MotionEvent.ACTION_CANCEL){
        	     	 optionsView.getDelete().setBackgroundDrawable(null);
        	   }
        	break;
          default:
         break;
       }

     	 // Returning true consumes each event, which keeps the rest of the same gesture, including
     	 // UP, flowing to this listener after DOWN.
     	 return true;
   }
 }
