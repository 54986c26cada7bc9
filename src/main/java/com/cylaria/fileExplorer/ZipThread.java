/*
 * Runs zipFiles for a ZipDialog3 on this thread. On failure it sends message 3 only while the
 * dialog still shows, so a cancel skips it; messages 1 and 2 are sent in every case.
 */
package com.cylaria.fileExplorer;

public final class ZipThread extends Thread {

	private ZipDialog3 zipper = null;

	public ZipThread(ZipDialog3 zipper) {
		this.zipper = zipper;
	}

	@Override
	public final void run() {

		try {
			zipper.zipFiles(zipper.files, zipper.zipPath);
		} catch (Exception e) {
			e.printStackTrace();
			if (zipper.isShowing()) {
				zipper.handler.sendEmptyMessage(3);
			}
		} finally {
			zipper.handler.sendEmptyMessage(1);
			zipper.handler.sendEmptyMessage(2);
		}

		super.run();
	}

}
