/*
 * Only posts message 1 to the multi-delete dialog's handler from its own thread.
 */
package com.cylaria.fileExplorer;

/**
 * 选中条目已在showSelection中收集，通知界面填充列表
 */
final class LoadTask extends Thread {
	private MultiDeleteDialog dialog = null;

	LoadTask(MultiDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.handler.sendEmptyMessage(1);
	}
}
