/*
 * Runs the dialog's extract call off the UI thread, then posts empty messages to the dialog's
 * handler: 2 after an IOException while the dialog shows, and 1 afterwards either way.
 */
package com.cylaria.packExplorer;

import java.io.IOException;

public final class ExtractThread extends Thread {
	private UnzipProgressDialog worker = null;

	public ExtractThread(UnzipProgressDialog worker) {
		this.worker = worker;
	}

	@Override
	public final void run() {
		try {
			// Unarchiving.
			worker.extract(worker.archiveFile, worker.targetPath + "/", worker.files);
		} catch (IOException e) {
			e.printStackTrace();
			if (worker.isShowing()) {
				worker.handler.sendEmptyMessage(2);
			}
		}

		worker.handler.sendEmptyMessage(1);

		super.run();
	}
}
