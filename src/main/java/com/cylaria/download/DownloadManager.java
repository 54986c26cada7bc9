/*
 * Starts, resumes and stops downloads whose state lives in a shared DownloadDatabase.
 * startDownload picks a free file name, records a live task, recreates the target file, then
 * starts a DownloadThread and a ProgressTracker on that task. resumeTask marks a stored task live
 * and starts the same pair of threads. Stopping only clears the live flag in the database. setFile
 * and setLink must be called before startDownload, and setListener before any start, because the
 * tracker reports through getListener().
 */
package com.cylaria.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylaria.storage.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class DownloadManager {
	
	private Context context = null;
	private DownloadDatabase database = null;
	
	private DownloadTask task = null;
	private FileUtils2 utils = null;
	private File file = null;
	private String link = null;
	
	private TaskListener listener = null;
	private Bitmap icon = null;
	
	public DownloadManager(Context ctx){
		context = ctx;
		task = new DownloadTask();
		database = new DownloadDatabase(context);
		utils = new FileUtils2();
	}
	
	public final TaskListener getListener() {
		return listener;
	}

	/**
	 * Builds a probe task carrying only the id, loads the stored row and saves it back with live
	 * cleared; errors are printed, not thrown.
	 */
	public final void stopTask(long id){
		DownloadTask task = new DownloadTask();
		task.setId(id);
		
		try {
			task = database.query(task);
			
			if (task != null) {
				task.setLive(false);
				database.update(task);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void setIcon(Bitmap bitmap){
		icon = bitmap;
	}
	
	public final void setListener(TaskListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Reloads the stored row so the threads start from the saved progress rather than the caller's
	 * copy, and saves it as live before they run.
	 */
	public final void resumeTask(DownloadTask task){
		DownloadTask current = null;
		try {
			current = database.query(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		current.setLive(true);
		database.update(current);
		System.out.println("Download.continueDownload()  继续下载...,getDownloadName---->" + current.getName() 
				+ ",getName--->" + current.getLink());

		DownloadThread downloadThread = new DownloadThread(this, current); // 开启下载进程
		ProgressTracker processTracker = new ProgressTracker(this, current); // 开启更新进程

		// Start
		downloadThread.start();
		processTracker.start();
	}
	
	public final void setFile(File file) {
		this.file = file;
	}
	
	public final void setLink(String link) {
		this.link = link;
	}
	
	public final DownloadDatabase getDatabase(){
		return this.database;
	}
	
	public final DownloadTask startDownload(){
		// The creation time in milliseconds is used as both the task id and its date.
		final long id = Calendar.getInstance().getTimeInMillis();

		// Rename
		File dest = file;

		final String mDownloadPath = dest.getPath();

		final int lastSeparatorIndex = mDownloadPath.lastIndexOf(File.separator);
		String mPath = "";
		if (lastSeparatorIndex > 0) {
			mPath = mDownloadPath.substring(0, lastSeparatorIndex);
		}

		final String mFileName = dest.getName();
		final int lastIndex = mFileName.lastIndexOf(".");
		String mName = "";
		if (lastIndex > 0) {
			mName = mFileName.substring(0, lastIndex);
		} else {
			mName = dest.getName();
		}

		final String type = FileUtils2.getExtension(dest);

		int i = 0;
		// Appends _0, _1 and so on to the base name until the path is unused. For example, if a
		// file a.apk exists, the base name a is tried as a_0 and then a_1, each joined with what
		// FileUtils2.getExtension returned.
		while (dest.exists()) {
			StringBuilder sb = new StringBuilder(mName);
			sb.append("_");
			sb.append(i);
			dest = new File(mPath + File.separator + sb.toString()
					+ type);
			i++;
		}

		file = dest;

		// Config
		task = new DownloadTask();
		task.setLive(true);
		task.setId(id);
		task.setIcon(icon);
		task.setName(file.getName());
		task.setLink(link);
		task.setFile(file);
		task.setDate(id);

		// Insert
		database.insert(task);

		// Delete
		FileUtils2.deleteFile(file);

		// Prepare
		FileUtils2.createFile(file);

		// The row is inserted and the target file deleted and recreated before either thread
		// starts, so both find the stored row.
		DownloadThread downloadThread = new DownloadThread(this, task); // 开启下载进程
		ProgressTracker processTracker = new ProgressTracker(this, task); // 开启更新进程

		// Start
		downloadThread.start();
		processTracker.start();
		
		return task;
	}

	/**
	 * Clears the live flag on every stored task; if the query fails, the list stays null and
	 * nothing changes.
	 */
	public final void stopAll(){
		ArrayList list = null;
		try {
			list = database.queryAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (list != null) {
			for (Iterator i = list.iterator(); i.hasNext();) {
				DownloadTask task = (DownloadTask) i.next();

				task.setLive(false);
				database.update(task);
			}
		}
	}
	
}
