/*
 * Confirmation dialog for cancelling an unfinished download. The owner supplies the task database
 * through setTaskStore and then calls showTask with a task id. When the confirm area is released,
 * the task is stopped and its stored row is looked up; if the row is found, it is deleted together
 * with its file in the app's data directory, and then the dialog closes. Cancel only closes the
 * dialog, and ACTION_CANCEL restores the idle look of either button.
 */
package com.cylaria.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.download.util.DownloadNotifier;
import com.cylaria.download.view.DownloadingDeleteView;
import com.cylaria.fileExplorer.R;

import java.io.File;

/**
 * @Title: DeleteDownloadingDialog.java
 * @Description: 删除下载中页面对话框
 */
public final class DeleteDownloadingDialog extends Dialog implements
		View.OnTouchListener {
	/*
	 * 上下文
	 */
	private Context context = null;

	/**
	 * 布局管理器
	 */
	private DownloadingDeleteView layout = null;

	/**
	 * Id of the task on display. showTask sets it, and onTouch reads it when confirm is released.
	 */
	private long taskId = 0;

	/**
	 * Must be set through setTaskStore before confirm is released; Download_Downloading sets it
	 * before it calls showTask.
	 */
	private DownloadDatabase taskStore = null;

	public DeleteDownloadingDialog(Context ctx) {
		super(ctx, R.style.customDialog);
		context = ctx;
		layout = new DownloadingDeleteView(ctx);
	}

	public final void showTask(long id) {
		taskId = id;
		setContentView(layout.getRootView());
		show();

		// 注册确认取消监听
		layout.getDetermineLayout().setOnTouchListener(this);
		layout.getCancelLayout().setOnTouchListener(this);

		// 设置点击窗口外部Dialog消失
		setCanceledOnTouchOutside(true);
	}

	public final void setTaskStore(DownloadDatabase database) {
		taskStore = database;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		DownloadTask task = null;
		DownloadNotifier dataManager = null;

		switch (view.getId()) {
		case R.id.download_downloading_delete_determine:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getDetermineLayout().setBackgroundResource(
						R.drawable.button_selected);
				layout.getDetermineText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				layout.getDetermineLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getDetermineText().setTextColor(Color.parseColor(
						"#24364f"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getDetermineLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getDetermineText().setTextColor(Color.parseColor(
						"#24364f"));
				// 停止对应下载任务
				DownloadManager downloadManager = new DownloadManager(context);
				// The task is stopped first. Then its stored copy is looked up by id to get the
				// file name.
				downloadManager.stopTask(taskId);
				task = new DownloadTask();
				task.setId(taskId);
				DownloadTask storedTask = null;
				// 删除取消对应任务
				try {
					storedTask = taskStore.query(task);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only a task that is still stored has its row and file removed. When the lookup
				// throws or finds nothing, the dialog just closes.
				if (storedTask != null) {
					taskStore.delete(task);
					String fileName = storedTask.getName();
					// The path is /data/data/<package>/ followed by the stored name. For example,
					// a task named a.apk maps to /data/data/<package>/a.apk.
					String filePath = File.separator + "data" + File.separator
							+ "data" + File.separator + context.getPackageName()
							+ File.separator;
					File file = new File(filePath + fileName);
					file.delete();
					dataManager = new DownloadNotifier(context);
					dataManager.cancelIfIdle();
				}
				dismiss();
			}

			break;
		case R.id.download_downloading_delete_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_selected);
				layout.getCancelText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getCancelText().setTextColor(Color.parseColor("#24364f"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getCancelText().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			}
			break;
		}
		return true;
	}
}
