package com.cylaria.fileExplorer;

import java.io.IOException;

public final class UnZipThread extends Thread {

	private UnZipingDialog copyTask;

	public UnZipThread(final UnZipingDialog copyTask) {
		this.copyTask = copyTask;
	}

	@Override
	public final void run() {
		try {
			copyTask.unZip(copyTask.currentItem.getFile().getPath(), copyTask.path + "/");
		} catch (IOException e) {
			e.printStackTrace();
			if (copyTask.isShowing()) {
				copyTask.handler.sendEmptyMessage(3);
			}
		} finally {
			copyTask.handler.sendEmptyMessage(1);
			copyTask.handler.sendEmptyMessage(2);
		}
		super.run();
	}
}
