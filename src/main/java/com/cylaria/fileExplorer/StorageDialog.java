/*
 * Lets the user move the explorer between the external storage directory and the filesystem root
 * "/". The current directory is read from and written to Preferences, the icons show which of the
 * two it lies under, and each release sets the new directory and reloads the list through
 * FileLoader.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylaria.fileExplorer.dialog.StorageHolder;

public final class StorageDialog extends Dialog implements OnTouchListener{
	
	private FileExplorer explorer = null;
	private StorageHolder layout = null;
	private Preferences pref = null;

	private String sdcardPath = null;
	private String rootPath = null;
	
	private FileLoader fileLoader = null;
	
	public StorageDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		
		layout = new StorageHolder(explorer);
		pref = new Preferences(explorer);
		fileLoader = new FileLoader(explorer);
		
		// Both targets are fixed once at construction; sdcardPath is the platform's external
		// storage directory as a string.
		sdcardPath = Environment.getExternalStorageDirectory().toString();
		rootPath = "/";
	}
	
	/**
	 * Toggles: a directory under sdcardPath, compared case-insensitively, becomes "/", and any
	 * other path starting with "/" becomes sdcardPath. A path matching neither leaves the
	 * preference and the list unchanged.
	 */
	private void switchToRoot(){
		
		if(pref.getDirectory().toLowerCase().startsWith(sdcardPath.toLowerCase())||
		pref.getDirectory().startsWith(sdcardPath.toUpperCase())){
			
			pref.setDirectory(rootPath);
			fileLoader.reloadWithProgress();
			
		}else if(pref.getDirectory().startsWith(rootPath.toLowerCase())||
		pref.getDirectory().startsWith(rootPath.toUpperCase())){
			
			pref.setDirectory(sdcardPath);
			fileLoader.reloadWithProgress();
		}
	}
	
	/**
	 * Keeps the current side but resets to its top: a directory under sdcardPath goes to
	 * sdcardPath, and any other path goes to "/".
	 */
	private void switchToSdcard(){
		
		if(pref.getDirectory().toLowerCase().startsWith(sdcardPath.toLowerCase())||
		pref.getDirectory().startsWith(sdcardPath.toUpperCase())){
			
			pref.setDirectory(sdcardPath);
			fileLoader.reloadWithProgress();
			
		}else if(pref.getDirectory().startsWith(rootPath.toLowerCase())||
		pref.getDirectory().startsWith(rootPath.toUpperCase())){
			
			pref.setDirectory(rootPath);
			fileLoader.reloadWithProgress();
		}
	}
	
	public final void showDialog() {
		
		// sdcardPath itself starts with "/", so it is tested first; every other absolute path
		// falls to the root branch.
		if(pref.getDirectory().startsWith(sdcardPath)){
			layout.getSdcardIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getRootIcon().setBackgroundResource(R.drawable.choice_none);
		}else if(pref.getDirectory().startsWith(rootPath)){
			layout.getSdcardIcon().setBackgroundResource(R.drawable.choice_none);
			layout.getRootIcon().setBackgroundResource(R.drawable.choice_selected);
		}
		
		layout.getNowNameText().setText(explorer.getViewState().getDirectory());
		
		setContentView(layout.getRootView());
		show();
		
		layout.getRootNameText().setText(rootPath);
		layout.getSdcardNameText().setText(sdcardPath);
		
		layout.getRootLayout().setOnTouchListener(this);
		layout.getSdcardLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motion) {
		
		switch (view.getId()) {
		// Combined with the helpers, releasing here always lands on "/": from under sdcardPath,
		// switchToRoot goes to "/", and from anywhere else, switchToSdcard resets to "/". The
		// dialog is dismissed only when one of the branches matches.
		case R.id.fileExplorer_storage_root:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				layout.getRootIcon().setBackgroundResource(R.drawable.choice_selected);
				layout.getSdcardIcon().setBackgroundResource(R.drawable.choice_none);
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(pref.getDirectory().startsWith(sdcardPath)){
					switchToRoot();
					dismiss();
				}else if(pref.getDirectory().startsWith(rootPath)){
					switchToSdcard();
					dismiss();
				}
			}
			
			break;
		case R.id.fileExplorer_storage_sdcard:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				layout.getSdcardIcon().setBackgroundResource(R.drawable.choice_selected);
				layout.getRootIcon().setBackgroundResource(R.drawable.choice_none);
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				// Likewise, releasing here always lands on sdcardPath: from under it,
				// switchToSdcard resets to it, and from elsewhere, switchToRoot toggles to it.
				if(pref.getDirectory().startsWith(sdcardPath)){
					switchToSdcard();
					dismiss();
				}else if(pref.getDirectory().startsWith(rootPath)){
					switchToRoot();
					dismiss();
				}
			}
			
			break;
		default:
			break;
		}
		
		return true;
	}

}
