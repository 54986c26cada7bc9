package com.cylaria.fileExplorer;

final class TaskThread2 extends Thread {
	
	private TaskRunner runner = null;
	
	TaskThread2(TaskRunner runner) {
		// call the superclass's constructor
		super();
		
		// store the runner in an instance field
		this.runner = runner;
	}

	/**
	 * Called when the thread begins executing instructions.
	 */
	@Override
	public final void run() {
		// call the superclass's run method
		super.run();
		// Thread.run() without a Runnable does nothing, so the only work on this thread is
		// runTask().
		runner.runTask();
	}
}
