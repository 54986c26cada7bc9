/*
 * Shows a confirm dialog naming a file already at the extraction target, and on sure hands the
 * archive to a zip or rar extraction dialog chosen by extension. extract stores the target and the
 * archive, then shows the dialog; the touch handler reads those fields later, so they must be set
 * first. notifyLoaded only posts message 2 to its ResultHandler.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.CoverHolder;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * Asks whether to overwrite a file of the target folder before extracting the archive into it.
 */
public final class ExtractTask extends Dialog implements View.OnTouchListener
{
	FileExplorer explorer = null;
	private CoverHolder viewHolder = null;
	ArrayList items = null;

	FileInfo archiveItem = null;
	String targetPath = null;
	String extension = null;

	UnZipingDialog unZipDialog = null;
	ExtractDialog extractDialog = null;

	private ResultHandler handler = null;

	public ExtractTask(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		
		this.explorer = explorer;
		viewHolder = new CoverHolder(explorer);
		handler = new ResultHandler(this);
	}

	public final void notifyLoaded() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * item is only shown as the conflicting path; the archive and the target are what the sure
	 * button extracts.
	 */
	public final void extract(FileInfo item, String targetPath, FileInfo archiveItem) {
		this.targetPath = targetPath;
		this.archiveItem = archiveItem;
		
		setContentView(viewHolder.getRootView());
		show();
		
		viewHolder.getFileText().setText(item.getFile().getPath());
		viewHolder.getSureLayout().setOnTouchListener(this);
		viewHolder.getCancelLayout().setOnTouchListener(this);
	}

	public final void setSelected(FileInfo archiveItem) {
		this.archiveItem = archiveItem;
	}

	public final void setTargetDir(String targetPath) {
		this.targetPath = targetPath;
	}

	public final void setMatchedFiles(ArrayList items) {
		this.items = items;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Both buttons share this listener; the view id picks the button and the action picks
		// pressed or released.
		switch (view.getId()) {
			case R.id.fileExplorer_cover_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					viewHolder.getSureLayout().setBackgroundResource(R.drawable.button_selected);
					viewHolder.getSureNameText().setTextColor(Color.WHITE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					viewHolder.getSureLayout().setBackgroundResource(R.drawable.button_none);
					viewHolder.getSureNameText().setTextColor(Color.parseColor("#24364f"));

					// The prompt is dismissed before the extraction dialog is created.
					dismiss();

					// getExtension's result is compared against dotted names ignoring case, so
					// Archive.ZIP goes to UnZipingDialog; any other extension, such as .7z, starts
					// nothing.
					extension = FileUtils.getExtension(archiveItem.getFile());
					if (extension.equalsIgnoreCase(".zip")) {
						unZipDialog = new UnZipingDialog(explorer);
						unZipDialog.showFile(archiveItem, targetPath);
					} else if (extension.equalsIgnoreCase(".rar")) {
						extractDialog = new ExtractDialog(explorer);
						extractDialog.startExtract(archiveItem, targetPath);
					}
				}
				break;
			case R.id.fileExplorer_cover_cancel:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					viewHolder.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
					viewHolder.getCancelNameText().setTextColor(Color.WHITE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					viewHolder.getCancelLayout().setBackgroundResource(R.drawable.button_none);
					viewHolder.getCancelNameText().setTextColor(Color.parseColor("#24364f"));
					dismiss();
				}
				break;
			default:
				break;
		}
		// Every event is consumed so each button gets its UP after its DOWN.
		return true;
	}
}
