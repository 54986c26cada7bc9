/*
 * Asks the user to confirm extracting an archive, then starts the matching extractor.
 * showUnzipDialog stores the archive, output directory and entries, shows the item's path and
 * wires both buttons. On confirm the dialog closes and, by the archive's extension, starts an
 * UnzipProgressDialog or an UnrarDialog with the same three values. postRefresh sends message 2 to
 * this dialog's ExtractHandler.
 */
package com.cylaria.packExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.R;
import com.cylaria.fileExplorer.dialog.CoverHolder;
import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class UnzipDialog extends Dialog implements View.OnTouchListener 
{
	PackExplorer 				explorer    = null;
	private CoverHolder         viewHolder  = null;
	private int dialogMode  = 2;
	ArrayList entries      = null;
	ArrayList matchedItems = null;
	
	File    archiveFile   	= null;
	String  outputDir       = null;
	String  extension       = null;

	private FileUtils           fileUtils = null;
	UnzipProgressDialog zipTask      = null;
	UnrarDialog rarTask = null;

	private ExtractHandler handler = null;

	public UnzipDialog(PackExplorer explorer) {
		super(explorer, R.style.customDialog);
		
		this.explorer = explorer;
		viewHolder = new CoverHolder(explorer);
		fileUtils = new FileUtils();
		handler = new ExtractHandler(this);
	}
	
	public final void postRefresh() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * The values are not checked here. Confirm passes them on unchanged, so setters called before
	 * confirm replace them.
	 */
	public final void showUnzipDialog(PackItem packItem ,File archivePath, String outputPath, ArrayList extrations) {		
		entries = extrations;
		outputDir = outputPath;
		archiveFile = archivePath;
		
		setContentView(viewHolder.getRootView());
		show();
		
		viewHolder.getFileText().setText(packItem.getFile().getPath());
		viewHolder.getSureLayout().setOnTouchListener(this);
		viewHolder.getCancelLayout().setOnTouchListener(this);		
	}
	
	public final void setArchiveFile(File archiveFile) {
		this.archiveFile = archiveFile;
	}

	public final void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	public final void setMatchedItems(ArrayList matchedItems) {
		this.matchedItems = matchedItems;
	}

	public final void setEntries(ArrayList entries) {
		this.entries = entries;		
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Each button darkens on press and restores its look on release, and only the release
		// acts. Returning true keeps the button receiving the release event.
		switch (view.getId()) {
			case R.id.fileExplorer_cover_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					viewHolder.getSureLayout().setBackgroundResource(
							R.drawable.button_selected);
					viewHolder.getSureNameText().setTextColor(Color.WHITE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {		
					viewHolder.getSureLayout().setBackgroundResource(R.drawable.button_none);
					viewHolder.getSureNameText().setTextColor(Color.parseColor("#24364f"));

					dismiss();

					fileUtils = new FileUtils();
					extension = fileUtils.getExtension(archiveFile);
					// Only ".zip" and ".rar" start an extractor; for other extensions confirm just
					// closes the dialog.
					if (extension.equalsIgnoreCase(".zip")) {
						zipTask = new UnzipProgressDialog( explorer );
						zipTask.startExtraction(archiveFile, entries, outputDir);						// 讲选中的条目和输出目录传递给task
					} else if (extension.equalsIgnoreCase(".rar")) {
						rarTask = new UnrarDialog(explorer);
						rarTask.startExtraction(archiveFile, entries, outputDir);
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
		return true;
	}
}
