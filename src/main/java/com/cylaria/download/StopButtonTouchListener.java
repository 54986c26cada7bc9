/*
 * Handles the stop button of one row in the downloading list. On release it stops the task whose
 * id the adapter reports for the row and reloads every stored task. It hands that list to the
 * adapter's listener through onTasksChanged and switches the row to its stopped display.
 */
package com.cylaria.download;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.cylaria.fileExplorer.R;

import java.util.ArrayList;

/**
 * @Title: StopButtonTouchListener.java
 * @Description: 下载列表停止按钮触摸监听
 */
final class StopButtonTouchListener implements View.OnTouchListener {
	/**
	 * 下载适配器
	 */
	private DownloadAdapter queue = null;

	/**
	 * 位置
	 */
	private final int position;

	StopButtonTouchListener(DownloadAdapter adapter,
                               int itemPosition) {
		queue = adapter;
		position = itemPosition;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The id is read for every event but used only on release.
		long uid = queue.getItemId(position);
		Button button = (Button) view;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_selected);
			button.setTextColor(Color.WHITE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 停止任务
			DownloadManager downloadManager = new DownloadManager(queue.context);
			downloadManager.stopTask(uid);
			ArrayList tasks = null;
			try {
				tasks = queue.database.queryAll();
			} catch (Exception e) {
				e.printStackTrace();
			}

			queue.listener.onTasksChanged(tasks);
			queue.showFinished((View) view.getParent());

			// The idle look is restored after the row has been switched. ACTION_CANCEL restores it
			// without stopping anything.
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			button.setBackgroundResource(R.drawable.button_none);
			button.setTextColor(Color.parseColor("#184d80"));
		}
		return true;
	}
}
