/*
 * Asks where to extract an archive, either the current directory or a typed path, then hands the
 * archive and chosen path to ArchiveReader.startExtract. The two choice rows act as a radio pair:
 * DOWN swaps their visuals and shows or hides the path field, and UP records the choice in
 * useCurrentDirectory, which the confirm button reads.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.UnZipView;
import com.cylaria.storage.model.FileInfo;

public final class UnZipOptionDialog extends Dialog implements View.OnTouchListener{
	private FileExplorer explorer = null;
	private UnZipView optionView = null;
  private FileInfo archiveItem = null;
	private String targetPath = null;
	/**
	 * Starts true to match the current-directory default; only the two choice rows change it.
	 */
	private boolean useCurrentDirectory = true;
    private ArchiveReader extracter = null;
  public UnZipOptionDialog(FileExplorer activity) { super(activity, R.style.customDialog);
    explorer = activity;
    optionView = new UnZipView(activity);
	}
	
	 public final void showUnZipDialog(FileInfo item){
    archiveItem = item;
    // Set for the default choice; confirming recomputes it from whatever directory is current at
    // that moment.
    targetPath = new StringBuilder().append(explorer.getViewState().getDirectory()).append("/").toString();
    setContentView(optionView.getRoot());
    show();
	    optionView.getSureLayout().setOnTouchListener(this);
	    optionView.getCancelLayout().setOnTouchListener(this);
	    optionView.getCurrentDirLayout().setOnTouchListener(this);
	    optionView.getSpecifiedDirLayout().setOnTouchListener(this);
    setCanceledOnTouchOutside(true);
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) {

		case R.id.fileExplorer_unZip_currentDirectory:
				if (event.getAction() == MotionEvent.ACTION_DOWN){
                   optionView.getCurrentDirChoice().setBackgroundResource(R.drawable.choice_selected);
                   optionView.getSpecifiedDirChoice().setBackgroundResource(R.drawable.choice_none);
                   optionView.getEditText().setVisibility(View.GONE);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
                       useCurrentDirectory = true;
     }
		break;
                case R.id.fileExplorer_unZip_specifiedDirectory:
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                 optionView.getCurrentDirChoice().setBackgroundResource(R.drawable.choice_none);
                 optionView.getSpecifiedDirChoice().setBackgroundResource(R.drawable.choice_selected);
                 optionView.getEditText().setVisibility(View.VISIBLE);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
                    useCurrentDirectory = false;
     }
                	break;
                case R.id.fileExplorer_unZip_sure:
                	if(event.getAction() == MotionEvent.ACTION_DOWN){
		 optionView.getSureLayout().setBackgroundResource(R.drawable.button_selected);
         optionView.getSureName().setTextColor(Color.WHITE);
 		}else if(event.getAction() == MotionEvent.ACTION_UP){
 		 optionView.getSureLayout().setBackgroundResource(R.drawable.button_none);
         optionView.getSureName().setTextColor(Color.parseColor("#24364f"));
                  if(useCurrentDirectory==true){

         dismiss();
 		// Current-directory targets always end in '/': '/mnt/sdcard/Download' becomes
 		// '/mnt/sdcard/Download/'.
 		targetPath = new StringBuilder().append(explorer.getViewState().getDirectory()).append("/").toString();
 		extracter = new ArchiveReader(explorer);
 		extracter.startExtract(archiveItem, targetPath);
		}else{
 		// An empty field is filled with a default path and the dialog stays open, so a second
 		// confirm extracts to that default.
 		if(optionView.getEditText().getText().length() <= 0){
         optionView.getEditText().setText("/mnt/sdcard/");
		     }else{
                 dismiss();

         // The typed text is used as given, with no separator appended.
         targetPath = optionView.getEditText().getText().toString();
 		extracter = new ArchiveReader(explorer);
 		extracter.startExtract(archiveItem, targetPath);
                 }
 		}
  }
        break;
                case R.id.fileExplorer_unZip_cancel:
                	if(event.getAction() == MotionEvent.ACTION_DOWN){
         optionView.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
         optionView.getCancelName().setTextColor(Color.WHITE);
 		}else if(event.getAction() == MotionEvent.ACTION_UP){
 		 optionView.getCancelLayout().setBackgroundResource(R.drawable.button_none);	   
                 optionView.getCancelName().setTextColor(Color.parseColor("#24364f"));
         dismiss();
 		   }break;
                default:
                	break;
		}
		// Returning true keeps the rest of each gesture coming here, so UP follows DOWN.
		return true;
	}
}
