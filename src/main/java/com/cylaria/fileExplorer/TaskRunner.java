/*
 * Searches for file names holding a keyword: the touch handler reads the keyword, opens a progress
 * dialog and starts a worker, whose runTask walks the folder and sorts the matches. search posts
 * message 1 with the folder path in message before each folder and stops once the progress dialog
 * is gone; runTask posts 0 at the end. dismissDialog then hands results to the explorer.
 * progressDialog must be assigned before the worker starts, since search reads it.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.SearchView;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Searches the current folder (and its subfolders when asked) for names holding a keyword.
 */
public final class TaskRunner extends Dialog implements View.OnTouchListener {

	private FileExplorer explorer = null;

	private SearchView views = null;

	private ProgressHandler2 handler = null;

	ProgressDialog progressDialog = null;

	/**
	 * Path of the folder being searched, written just before message 1 is posted.
	 */
	String message = null;

	private String keyword = null;

	/**
	 * Flips on each DOWN on the include row.
	 */
	private boolean includeSubfolders = false;

	private ArrayList results = null;

	public TaskRunner(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		views = new SearchView(explorer);
		handler = new ProgressHandler2(this);
	}

	public final void display() {
		setContentView(views.getRoot());
		show();
		views.getPath().setText(explorer.getViewState().getDirectory());
		views.getIncludeChoice().setBackgroundResource(R.drawable.choice_none);
		views.getIncludeLayout().setOnTouchListener(this);
		views.getSearchLayout().setOnTouchListener(this);
		views.getCancelLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	/** The worker body (TaskThread2): walks the folder, then sends 0. */
	public final void runTask() {
		results = new ArrayList();
		search(new File(explorer.getViewState().getDirectory()));
		// Sorting runs once after the whole walk, not per folder.
		results = new FileSorter().sortWithDirectoriesFirst(results);
		handler.sendEmptyMessage(0);
	}

	private void search(File folder) {
		message = folder.getPath();
		handler.sendEmptyMessage(1);
		for (Object object : explorer.getListController().listFiles(folder)) {
			// BACK closed the progress dialog: stop searching
			if (!progressDialog.isShowing()) {
				// Returning here only leaves this level; each outer level sees the same closed
				// dialog on its next item and returns too.
				return;
			}
			FileInfo item = (FileInfo) object;
			// contains is case-sensitive: keyword Log matches Logs.txt but not log.txt, and an
			// empty keyword matches every item.
			if (item.getName().contains(keyword)) {
				results.add(item);
			}
			// Matching folders are added too, and a subfolder is searched fully before the next
			// sibling is looked at.
			if (includeSubfolders && item.isDirectory()) {
				search(item.getFile());
			}
		}
	}

	/** Closes the dialogs and shows the matches in the file list. */
	public final void dismissDialog() {
		progressDialog.dismiss();
		dismiss();
		// The matches replace the shown file list before updateView redraws it.
		explorer.setFileList(results);
		explorer.getListController().updateView();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.fileExplorer_search_include:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (includeSubfolders) {
					views.getIncludeChoice().setBackgroundResource(R.drawable.choice_none);
					includeSubfolders = false;
				} else {
					views.getIncludeChoice().setBackgroundResource(R.drawable.choice_selected);
					includeSubfolders = true;
				}
			}
			break;
		case R.id.fileExplorer_search:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getSearchLayout().setBackgroundResource(R.drawable.button_selected);
				views.getSearchName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getSearchLayout().setBackgroundResource(R.drawable.button_none);
				views.getSearchName().setTextColor(Color.parseColor("#24364f"));
				keyword = views.getKeyword().getText().toString();
				// The progress dialog is created here before the worker starts, so search never
				// reads a null progressDialog.
				progressDialog = ProgressDialog.show(explorer, "", explorer.getViewState().getDirectory());
				explorer.setProgressDialog(progressDialog);
				new TaskThread2(this).start();
			}
			break;
		case R.id.fileExplorer_search_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				views.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				views.getCancelName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
