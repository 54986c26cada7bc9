/*
 * Runs MultiDeleteDialog.deleteSelected for the given dialog on its own thread; super.run() does
 * nothing, as the thread has no Runnable.
 */
package com.cylaria.fileExplorer;

public final class TaskThread extends Thread {

	private MultiDeleteDialog task;

	public TaskThread(final MultiDeleteDialog task) {
		this.task = task;
	}

	@Override
	public final void run() {
		super.run();
		MultiDeleteDialog.deleteSelected(task);
	}
}
