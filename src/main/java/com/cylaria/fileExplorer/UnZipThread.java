/*
 * Extracts the dialog's current archive into the dialog's path, with "/" appended, on a background
 * thread, then posts status codes to the dialog's handler: 3 after an IOException while the dialog
 * is showing, and then 1 and 2 in every case.
 */
package com.cylaria.fileExplorer;

import java.io.IOException;

public final class UnZipThread extends Thread {

	private UnZipingDialog dialog;

	public UnZipThread(final UnZipingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			dialog.unZip(dialog.currentItem.getFile().getPath(), dialog.path + "/");
		} catch (IOException e) {
			e.printStackTrace();
			if (dialog.isShowing()) {
				dialog.handler.sendEmptyMessage(3);
			}
		} finally {
			// Sent from the finally block, so after a failure the order is 3, 1, 2.
			dialog.handler.sendEmptyMessage(1);
			dialog.handler.sendEmptyMessage(2);
		}
		super.run();
	}
}
