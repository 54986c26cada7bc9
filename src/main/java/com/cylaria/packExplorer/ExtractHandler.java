/*
 * Runs on this handler's thread to start extraction for the archive held by the owning
 * UnzipDialog, reading and writing that dialog's fields directly. Message code 2 either opens a
 * new UnzipDialog for each matched item, or, when there are no matches, starts a zip or rar
 * progress dialog chosen by the archive's extension.
 */
package com.cylaria.packExplorer;

import android.os.Handler;
import android.os.Message;

import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;

public final class ExtractHandler extends Handler {

	private UnzipDialog owner = null;

	public ExtractHandler(UnzipDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// This is recomputed on every message, so each branch below compares against the current
		// archive.
		owner.extension = FileUtils.getExtension(owner.archiveFile);

		switch (msg.what) {
		case 2:
			// 多个解压任务
			if (owner.matchedItems != null) {
				for (Object object : owner.matchedItems) {
					PackItem item = (PackItem) object;
					new UnzipDialog(owner.explorer).showUnzipDialog(item, owner.archiveFile, owner.outputDir, owner.entries);
				}
			}
			else {
				// Any extension other than these two starts nothing.
				if (owner.extension.equalsIgnoreCase(".zip")) {
					owner.zipTask = new UnzipProgressDialog(owner.explorer);
					owner.zipTask.startExtraction(owner.archiveFile, owner.entries, owner.outputDir);
				}
				else if (owner.extension.equalsIgnoreCase(".rar")) {
					owner.rarTask = new UnrarDialog(owner.explorer);
					owner.rarTask.startExtraction(owner.archiveFile, owner.entries, owner.outputDir);
				}
			}
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
