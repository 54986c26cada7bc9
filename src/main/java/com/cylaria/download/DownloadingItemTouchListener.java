/*
 * Handles the resume button of one row in the downloading list. The button is highlighted while
 * pressed. On release, the row's task is looked up in the adapter's database and restarted through
 * a new DownloadManager that reports to the adapter's listener. The row is then switched to its
 * downloading state.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.cylaria.fileExplorer.R;

/**
 * @Title: DownloadingItemTouchListener.java
 * @Description: 下载列表继续下载按钮触摸监听
 */
final class DownloadingItemTouchListener implements View.OnTouchListener {

	/**
	 * 下载适配器
	 */
	private DownloadAdapter queue = null;

	/**
	 * 位置
	 */
	private final int position;

	DownloadingItemTouchListener(DownloadAdapter adapter,
                                 int itemPosition) {
		queue = adapter;
		position = itemPosition;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The adapter's item id for this position is used as the task id for the lookup.
		long uid = queue.getItemId(position);
		Button button = (Button) view;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_selected);
			button.setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80"));

			DownloadTask currentTask = new DownloadTask();
			currentTask.setId(uid);
			DownloadTask task = null;
			try {
				// A task that is no longer stored is left alone, and any exception during the
				// lookup or restart is only printed.
				task = queue.database.query(currentTask);
				if (task != null) {
					// 重新下载
					DownloadManager downloadManager = new DownloadManager(
							queue.context);
					downloadManager.setListener(queue.listener);
					downloadManager.resumeTask(task);

					// The button's parent is passed as the row view whose display changes.
					queue.showDownloading((View) view.getParent());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80"));
		}
		return true;
	}
}
