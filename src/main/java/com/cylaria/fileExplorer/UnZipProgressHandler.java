/*
 * Runs on the thread that created it and updates UnZipingDialog's progress view from the public
 * transferred, total and fileName fields when message 0 arrives. Message 1 closes the dialog,
 * message 2 reloads the explorer's list, and message 3 shows a failure toast naming the current
 * item.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.storage.FormatUtils;

public final class UnZipProgressHandler extends Handler {
	private UnZipingDialog owner = null;
	
	public UnZipProgressHandler(UnZipingDialog owner) {
		super();
		this.owner = owner;
	}

	private int updateWhat = 0;
	private int dismissWhat = 1;
	private int refreshWhat = 2;

	public long transferred = 0;
	public long total = 0;
	public String fileName = null;

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			owner.unZipingView.getTo().setText(owner.path);
			owner.unZipingView.getFileName().setText(fileName);
			owner.unZipingView.getFileNumber().setText(null);
			// The int casts wrap for sizes above Integer.MAX_VALUE bytes.
			owner.unZipingView.getProgressBar().setProgress((int) transferred);
			owner.unZipingView.getProgressBar().setMax((int) total);
			
			String transferredText = FormatUtils.formatSize(transferred);
			String totalText = FormatUtils.formatSize(total);
			owner.unZipingView.getFileSize().setText(new StringBuilder(String.valueOf(transferredText)).append("/").append(totalText).toString());

			// For example, 300 of 1200 gives 30000 / 1200 = 25, shown as "25%". A total of zero
			// throws ArithmeticException.
			int progress = (int) (transferred * 100 / total);
			owner.unZipingView.getProgressSingle().setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
			break;
		case 1:
			owner.dismiss();
			break;
		case 2:
			owner.explorer.getListController().reloadWithProgress();
			break;
		case 3:
			Toast.makeText(owner.explorer, "<" + owner.currentItem.getFile().getName() + ">" + owner.explorer.getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
			break;
		}

		super.handleMessage(message);
	}
}
