/*
 * Draws extraction progress into an UnzipProgressDialog on the handler's thread. The worker sets
 * doneBytes, totalBytes and currentFileName, then sends 0 to refresh the labels and bar. It sends
 * 1 to dismiss the dialog, or 2 to show a failure toast naming the archive.
 */
package com.cylaria.packExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FormatUtils;

public final class ProgressHandler2 extends Handler 
{
	private int startValue = 0;
	private int stepValue  = 1;
	
	public long  doneBytes   = 0;
	public long  totalBytes  = 0;
	public String currentFileName = null;
	private UnzipProgressDialog dialog = null;
	
	public ProgressHandler2(UnzipProgressDialog dialog )
	{
		this.dialog = dialog;
	}
	
	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
			case 0:
			dialog.progressLayout.getToText().setText( dialog.targetPath );
			dialog.progressLayout.getFileNameText().setText( currentFileName );
			dialog.progressLayout.getFileNumberText().setText(null);
			dialog.progressLayout.getProgressBar().setProgress((int)doneBytes);
			dialog.progressLayout.getProgressBar().setMax((int)totalBytes);
			dialog.progressLayout.getFileSizeText().setText(FormatUtils.formatSize(doneBytes) +"/"+ FormatUtils.formatSize(totalBytes));
			// The guard avoids dividing by zero; with 512 of 2048 bytes done, the text reads
			// "25%".
			if (totalBytes > 0) {
				dialog.progressLayout.getSingleProgressText().setText((int)(doneBytes*100/totalBytes) + "%");
			}
			break;
			case 1:
			dialog.dismiss();
			break;
			case 2:
			Toast.makeText(dialog.getContext(), "<" + dialog.archiveFile.getName() + ">" + dialog.getContext().getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}
