/*
 * Turns numbered messages from a worker into progress and prompt changes on the handler's thread,
 * using the source and target files set on it beforehand.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

import com.cylaria.storage.model.FileInfo;

/**
 * Shows the paste on the UI thread for FileCopier and PasteThread.
 */
public final class CopyHandler extends Handler {
	private FileCopier owner = null;

	private FileInfo source = null;

	private FileInfo target = null;

	public CopyHandler(FileCopier owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Callers set source and target before sending 2, 3 or 5, since those cases read them.
	 */
	public final void setSource(FileInfo source) {
		this.source = source;
	}

	public final void setTarget(FileInfo target) {
		this.target = target;
	}

	@Override
	public final void handleMessage(Message message) {
		// Codes 2 to 6 act; any other what, such as 0 or 1, falls to default and does nothing.
		switch (message.what) {
		case 2:
			owner.progress.updateProgress(source, target);
			break;
		case 3:
			owner.progress.showProgress(source);
			break;
		case 4:
			owner.progress.dismiss();
			break;
		case 5:
			// PasteThread waits until this prompt has been shown and closed
			owner.replaceDialog = new ReplaceDialog(owner.explorer);
			owner.replaceDialog.showReplacePrompt(source, target);
			break;
		// 6 ends the paste: it closes the progress and reloads the list so the pasted files show.
		case 6:
			owner.progress.dismiss();
			owner.explorer.getListController().reloadWithProgress();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
