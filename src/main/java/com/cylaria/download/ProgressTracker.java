/*
 * Background thread that polls the database once a second for one task and reports to the
 * manager's listener. It sends the full task list at start, then reloads the task on each pass for
 * as long as it stays live. At 100 percent it sends the list and the task once more and ends.
 */
package com.cylaria.download;

/*
 * Thread
 */

final class ProgressTracker extends Thread {

	// Database
	private DownloadDatabase database = null;

	private DownloadTask task = null;

	private DownloadManager manager = null;

	public ProgressTracker(DownloadManager manager,DownloadTask task) {
		this.manager = manager;
		this.database = manager.getDatabase();
		this.task = task;
	}
	
	/*
	 * 重新加载Task
	 */
	private DownloadTask reloadTask(){
		// If the reload throws, the task is marked not live and saved, which ends the polling
		// loop.
		try {
			task = database.query(task);
		} catch (Exception e) {
			task.setLive(false);
			database.update(task);
			e.printStackTrace();
		}
		
		return task;
	}
	
	/*
	 * 跟踪下载进度并更新下载进度的UI
	 */
	public final void run(){
		super.run();

		// Any exception from the listener or the queries ends the thread after its stack trace is
		// printed.
		try {
			// task changed
			manager.getListener().onTasksChanged(database.queryAll());

			// task
			reloadTask();
			
			while(task.isLive()){
				
				// 重新加载task
				reloadTask();
				
				System.out.println("Download_Tracker Download --> " + task.getFile().getName());
				System.out.println("Download_Tracker Download --> " + task.getAvailable() + "/" + task.getTotal());
				System.out.println(task.getProgress() + "%");
								
				if(task.getProgress() == 100){
					manager.getListener().onTasksChanged(database.queryAll());	// UI
					manager.getListener().onTaskChanged(task);
					break;
				}
				
				// 1s 更新一次
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
