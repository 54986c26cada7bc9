/*
 * Confirms and runs deletion of every selected item in the explorer's file list. showSelection
 * collects the selected entries, shows the dialog and starts a LoadTask. Confirming starts a
 * TaskThread and dismisses. deleteSelected deletes each selected entry, stops early when cancelled
 * is set, and posts a text report to the FileViewHandler as message 0. The fields have package
 * access, so other classes in the package can reach them.
 */
package com.cylaria.fileExplorer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.cylaria.fileExplorer.dialog.MultiDeleteView;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiDeleteDialog extends Dialog implements View.OnTouchListener {
	
	FileExplorer explorer = null;
	/**
	 * Checked before each entry in deleteSelected. Once it is true the remaining entries are
	 * skipped, but the partial report is still posted.
	 */
	boolean cancelled = false;

	FileViewHandler handler = null;
	MultiDeleteView layout = null;
	FileListAdapter3 listAdapter = null;

	ArrayList selectedItems = null;
	FileUtils fileManager = null;
	
	public MultiDeleteDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		this.fileManager = explorer.getFileUtils();
		handler = new FileViewHandler(this);
		layout = new MultiDeleteView(explorer);
		listAdapter = new FileListAdapter3(explorer);
	}
	
	public static float getDisplayDensity(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}

	/**
	 * Leaves multi-select mode and reloads the list so the deleted entries disappear.
	 */
	static void refreshExplorer(MultiDeleteDialog dialog) {
		dialog.explorer.getSelectionHandler().toggleMultiSelect();
		dialog.explorer.getListController().reloadWithProgress();
	}

	/**
	 * Walks the explorer's current file list, not selectedItems, so it deletes whatever is
	 * selected at the time it runs. Each selected entry adds a line of the form label<name> ...
	 * result. For example, with a.txt deleted and dir failing, the report reads "Delete<a.txt> ...
	 * Success" then "Delete<dir> ... Failure", each ending in a newline (labels shown with example
	 * text). With nothing selected, an empty string is posted.
	 */
	static void deleteSelected(MultiDeleteDialog dialog) {
		StringBuffer resultBuffer = new StringBuffer();
		String deleteLabel = dialog.explorer.getString(R.string.fileExplorer_delete);
		String successLabel = dialog.explorer.getString(R.string.fileExplorer_success);
		String failureLabel = dialog.explorer.getString(R.string.fileExplorer_failure);

		Iterator iterator = dialog.explorer.getFileList().iterator();
		while (iterator.hasNext()) {
			FileInfo info = (FileInfo) iterator.next();
			// stop deleting once the user has cancelled
			if (dialog.cancelled) {
				break;
			}
			if (info.isSelected()) {
				resultBuffer.append(new StringBuilder(String.valueOf(deleteLabel)).append("<")
						.append(info.getFile().getName()).append("> ... ").toString());
				if (dialog.fileManager.deleteRecursive(info.getFile())) {
					resultBuffer.append(successLabel);
				} else {
					resultBuffer.append(failureLabel);
				}
				resultBuffer.append("\n");
			}
		}

		dialog.handler.obtainMessage(0, resultBuffer.toString()).sendToTarget();
	}
	
	/**
	 * Rebuilds selectedItems from the selected entries on every call, so a second call does not
	 * keep earlier items.
	 */
	public final void showSelection() {
		StringBuffer nameBuffer = new StringBuffer(); 
		this.selectedItems = new ArrayList();
		ArrayList fileList = explorer.getFileList();
		
		Iterator iterator = fileList.iterator();
		while (iterator.hasNext()) {
			FileInfo info = (FileInfo) iterator.next();
			if (info.isSelected()) {
				this.selectedItems.add(info);
				nameBuffer.append(info.getFile().getName());
				nameBuffer.append("\n");
			}
		}
		
		setContentView(layout.getView());
		show();
		// The LoadTask starts only after the dialog is shown.
		new LoadTask(this).start();
		
		layout.getSure().setOnTouchListener(this);
		layout.getCancel().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Limits the list height when it has more than 5 rows at ROTATION_0, or more than 3 at any
	 * other rotation; shorter lists keep their layout height.
	 */
	public final void adjustListHeight(int phoneValue, int padValue) {
		ListAdapter adapter = layout.getListView().getAdapter();
		Display display = explorer.getWindowManager().getDefaultDisplay();
		
		if (display.getOrientation() == Surface.ROTATION_0) {
			if (adapter.getCount() > 5) {
				ViewGroup.LayoutParams params = layout.getListView().getLayoutParams();
				params.height = phoneValue;
				layout.getListView().setLayoutParams(params);
			}
		} else {
			if (adapter.getCount() > 3) {
				ViewGroup.LayoutParams params = layout.getListView().getLayoutParams();
				params.height = padValue;
				layout.getListView().setLayoutParams(params);
			}
		}
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.fileExplorer_multiDelete_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getSure().setBackgroundResource(R.drawable.button_selected);
				layout.getSureName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getSure().setBackgroundResource(R.drawable.button_none);
				layout.getSureName().setTextColor(Color.parseColor("#24364f"));
				// The deletion runs on its own thread. Dismissing right away leaves the thread
				// running, and the thread reports through the handler.
				new TaskThread(this).start();
				dismiss();
			}
			break;
		case R.id.fileExplorer_multiDelete_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCancel().setBackgroundResource(R.drawable.button_selected);
				layout.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getCancel().setBackgroundResource(R.drawable.button_none);
				layout.getCancelName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			}
			break;
		}

		return true;
	}
}
