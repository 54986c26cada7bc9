/*
 * Runs on the thread that created it and updates ZipDialog3's progress view. A worker fills the
 * public fields transferred, total and fileName before sending message 0. Message 1 clears the
 * path list and closes the dialog. Message 2 leaves multi-select mode and reloads the list.
 * Message 3 shows a failure toast naming the archive at zipPath.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.storage.FormatUtils;

import java.io.File;

public final class TransferProgressHandler extends Handler {
	private ZipDialog3 owner = null;
	
	public TransferProgressHandler(ZipDialog3 owner) {
		super();
		this.owner = owner;
	}

	private int updateWhat = 0;
	private int dismissWhat = 1;
	private int refreshWhat = 2;
	
	/**
	 * Read only when message 0 is handled; they hold the values sent by the last update.
	 */
	public long transferred = 0;
	public long total = 0;
	public String fileName = null;

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			owner.layout.getToText().setText(owner.explorer.getViewState().getDirectory());
			owner.layout.getFileNameText().setText(fileName);
			owner.layout.getFileNumberText().setText(null);
			// Both values are cast to int for the ProgressBar, so sizes above Integer.MAX_VALUE
			// bytes wrap.
			owner.layout.getProgressBar().setProgress((int) transferred);
			owner.layout.getProgressBar().setMax((int) total);

			String transferredText = FormatUtils.formatSize(transferred);
			String totalText = FormatUtils.formatSize(total);
			owner.layout.getFileSizeText().setText(new StringBuilder(String.valueOf(transferredText)).append("/").append(totalText).toString());
			
			// Integer percentage: 512 transferred of 2048 gives 51200 / 2048 = 25, shown as "25%".
			// A total of zero throws ArithmeticException.
			int progress = (int) (transferred * 100 / total);
			owner.layout.getSingleProgressText().setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
			break;
		case 1:
			owner.explorer.getPathList().clear();
			owner.dismiss();
			break;
		case 2:
			owner.explorer.getSelectionHandler().toggleMultiSelect();
			owner.explorer.getListController().reloadWithProgress();
			break;
		case 3:
			Toast.makeText(owner.explorer, "<" + new File(owner.zipPath).getName() + ">" + owner.explorer.getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
		}

		super.handleMessage(message);
	}
}
