/*
 * Runs UnzipTask.collectMatches on a separate thread.
 */
package com.cylaria.packExplorer;

final class TaskThread extends Thread
{
	private UnzipTask task = null;
	
	TaskThread(UnzipTask task) {
		this.task = task;
	}
	
	public final void run() {
		task.collectMatches();
		
		super.run();
	}
}
