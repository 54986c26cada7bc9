/*
 * Shows status-bar notifications for download tasks as a TaskListener. A single ongoing
 * notification under a fixed id reports how many tasks are still running. Each finished task gets
 * its own auto-cancelling notification that opens Download_Group. activeCount holds the last
 * running total and links the callbacks: the ongoing notification is reposted only when that total
 * changes, and it is cancelled whenever the total is zero.
 */
package com.cylaria.download.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylaria.download.Download_Group;
import com.cylaria.download.DownloadTask;
import com.cylaria.download.TaskListener;
import com.cylaria.fileExplorer.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class DownloadNotifier implements TaskListener {

	private Context context = null;

	private NotificationManager notificationManager = null;

	private Notification notification = null;

	private String appName = null;

	/**
	 * Running-task count last shown; it starts at 0, so the first list with any running task posts
	 * the ongoing notification.
	 */
	private int activeCount = 0;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            - The context
	 */
	public DownloadNotifier(Context context) {
		this.context = context;
		notification = new Notification();
		appName = context.getString(R.string.fileExplorer_name);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Cancel the notification
	 */
	public final void cancelNotification() {
		if (notificationManager != null) {
			// This is the same fixed id that onTasksChanged posts under, so only the ongoing
			// notification is removed, not the per-task ones.
			notificationManager.cancel(7546900);
		}
	}

	@Override
	public final void onTaskChanged(DownloadTask task) {
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = null;
		notification.defaults = Notification.DEFAULT_SOUND;
		Intent openIntent = new Intent(context, Download_Group.class);
		Bundle openInfo = new Bundle();
		openInfo.putInt("downloadInfo", 1);
		// downloadInfo 1 plus the file path lets Download_Group open the finished file; the
		// ongoing notification sends 0 and no path.
		openInfo.putString("downloadFileName", task.getFile().getPath());
		openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		openIntent.putExtras(openInfo);
		// Using the task id as request code keeps each task's PendingIntent distinct;
		// FLAG_CANCEL_CURRENT replaces an earlier one with the same code, so the new extras apply.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) task.getId(), openIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		String contentText = context.getString(R.string.download_completed)
				+ task.getName();
		notification.setLatestEventInfo(context, appName, contentText,
				contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The current time in milliseconds, truncated to int, serves as the id, so separate
		// completions do not replace one another.
		notificationManager.notify((int) Calendar.getInstance()
				.getTimeInMillis(), notification);
		if (activeCount == 0) {
			cancelNotification();
		}
	}

	@Override
	public final void onTasksChanged(ArrayList tasks) {
		try {
			if (tasks.size() > 0) {
				ArrayList activeTasks = new ArrayList();
				for (int index = 0; index < tasks.size(); index++) {
					DownloadTask task = (DownloadTask) tasks.get(index);
					// A task is left out when it is finished (available equals total and is not
					// zero) or is no longer live; e.g. a live task at 0 of 0 bytes still counts as
					// running.
					if (!(task.getAvailable() == task.getTotal() && task
							.getAvailable() != 0)) {
						if (!task.isLive()) {
							continue;
						}
						activeTasks.add(task);
					}
				}

				// Show notification for added/removed tasks
				if (activeTasks.size() != activeCount) {
					notification = new Notification(R.drawable.icon, appName,
							System.currentTimeMillis());
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					Intent openIntent = new Intent(context,
							Download_Group.class);
					Bundle openInfo = new Bundle();
					openInfo.putInt("downloadInfo", 0);
					openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					openIntent.putExtras(openInfo);
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, openIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					String contentText = context
							.getString(R.string.download_task)
							+ activeTasks.size()
							+ context.getString(R.string.dowmload_sizeText);
					notification.setLatestEventInfo(context, appName,
							contentText, contentIntent);
					notificationManager.notify(7546900, notification);
					activeCount = activeTasks.size();
				}
			} else {
				activeCount = 0;
				cancelNotification();
			}
			// This also covers a non-empty list in which every task is finished or no longer live.
			if (activeCount == 0) {
				cancelNotification();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels the notification if the active count is Zero
	 * 
	 */
	public final void cancelIfIdle() {
		if (activeCount == 0) {
			cancelNotification();
		}
	}
}
