/*
 * Shows a confirmation dialog with a file's icon, name, modification date and size, and deletes
 * the file off the UI thread once confirmed. showDetails must run first because it sets target,
 * which deleteFile and DeleteThread read. deleteFile puts up a progress dialog held by the
 * explorer and starts DeleteThread, which signals deleteTask when it finishes. dismissDialogs then
 * closes that progress dialog and reloads the list.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import com.cylaria.fileExplorer.dialog.DeleteHolder;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

public final class DeleteDialog extends Dialog {
	FileExplorer explorer = null;
	/**
	 * Set by showDetails. This field and the other unmodified fields are package-visible because
	 * DeleteThread reads them from its own thread.
	 */
	FileInfo target = null;
	FileUtils fileUtil = null;
	DeleteTask deleteTask = null;
	DeleteHolder views = null;
	private DetailListener listener = null;
	private FormatUtils utils = null;

	public DeleteDialog(FileExplorer parent) {
		super(parent, R.style.customDialog);
		explorer = parent;
		fileUtil = explorer.getFileUtils();
		deleteTask = new DeleteTask(this);
		views = new DeleteHolder(parent);
		listener = new DetailListener(this);
		utils = new FormatUtils();
	}

	public final void deleteFile() {
		try {
			String sDeleteLabel = explorer.getString(R.string.fileExplorer_delete);
			String sPath = target.getFile().getPath();
			String sMessage = sDeleteLabel + "<" + sPath + ">";
			if (target != null) {
				// The progress dialog is stored on the explorer for two reasons: DeleteThread
				// stops waiting once it is closed, and dismissDialogs dismisses it.
				explorer.setProgressDialog(ProgressDialog.show(explorer, null,sMessage));
				new DeleteThread(this).start();
			}
		} catch (Exception ex) {
		}
	}
	
	public final void showDetails(FileInfo fileInfo){
		this.target = fileInfo;
		// set UI
		setContentView(views.getRootView());
		this.show();
		if (fileInfo.getThumbnail() == null) {
			// Caches the type icon as the item's thumbnail, so later calls reuse it instead of
			// decoding again.
			fileInfo.setThumbnail(BitmapFactory.decodeResource(explorer.getResources(), fileInfo.getIconId()));
		}
		views.getIcon().setImageBitmap(fileInfo.getThumbnail());
		views.getNameText().setText(fileInfo.getName());
		TextView dateText = views.getDateText();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(fileInfo.getFile().lastModified());
		calendar.get(Calendar.DAY_OF_MONTH);
		calendar.get(Calendar.MONTH);
		calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1. Fields are not zero-padded, so month index
		// 2 and day 5 print as 3-5.
		dateText.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
				+ "-" + calendar.get(Calendar.DAY_OF_MONTH));
		if(fileInfo.getFile().isDirectory()){
		    views.getSizeText().setVisibility(View.GONE);
		}
		else{
		    views.getSizeText().setVisibility(View.VISIBLE);
		}
		// The size text is still filled for directories, but it stays hidden there.
		views.getSizeText().setText(FormatUtils.formatSize(fileInfo.getFile().length()));

		views.getSureLayout().setOnTouchListener(listener);
		views.getCancelLayout().setOnTouchListener(listener);
		this.setCanceledOnTouchOutside(true);
	}
	
	public final void dismissDialogs() {
	    explorer.getProgressDialog().dismiss();
		explorer.getListController().reloadWithProgress();
	}

}
