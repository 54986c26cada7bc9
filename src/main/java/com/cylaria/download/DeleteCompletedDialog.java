/*
 * Confirmation dialog for removing a completed download. showItem fills the dialog from one
 * DownloadTaskInfo and attaches the dialog as touch listener to the confirm and cancel areas.
 * Releasing confirm removes the task's database row and its file, drops the entry from the
 * activity's list and refreshes the adapter. Releasing cancel only closes the dialog. Pressing
 * either area highlights it until release.
 */
package com.cylaria.download;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.download.view.CompletedDeleteView;
import com.cylaria.fileExplorer.R;

import java.io.File;

/**
 * @Title: DeleteCompletedDialog.java
 * @Description: 已完成下载删除对话框
 */
public final class DeleteCompletedDialog extends Dialog implements
		View.OnTouchListener {

	private Download_Completed activity = null;
	private CompletedDeleteView layout = null;
	private DownloadTaskInfo item = null;

	public DeleteCompletedDialog(Download_Completed completed) {
		super(completed, R.style.customDialog);
		activity = completed;
		layout = new CompletedDeleteView(completed);
	}

	/**
	 * 显示在列表中所选择的项
	 * 
	 * @param taskInfo
	 */
	public final void showItem(DownloadTaskInfo taskInfo) {
		// The item is kept for onTouch. The layout is set and shown before its views are filled.
		item = taskInfo;
		setContentView(layout.getRootView());
		show();

		layout.getIcon().setImageDrawable(taskInfo.getIcon());
		layout.getName().setText(taskInfo.getName());
		layout.getVersion().setText(taskInfo.getVersionName());
		layout.getSize().setText(taskInfo.getSize());

		// 注册确定和取消点击事件
		layout.getSureLayout().setOnTouchListener(this);
		layout.getCancelLayout().setOnTouchListener(this);

		// 设置点击框外意向取消Dialog
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Returning true for every event keeps the rest of the gesture coming to this listener, and
	 * the ACTION_UP branches depend on that.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		DownloadDatabase database = null;

		switch (view.getId()) {
		// 确定
		case R.id.download_completed_delete_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getSureLayout().setBackgroundResource(
						R.drawable.button_selected);
				layout.getSureName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getSureLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getSureName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
				// The row is deleted by task id alone, so a bare DownloadTask carrying only the id
				// is enough. With the row gone, the once-a-second refresh does not rebuild this
				// entry.
				database = new DownloadDatabase(activity);
				DownloadTask task = new DownloadTask();
				task.setId(item.getTaskId());
				// 删除数据库
				database.delete(task);
				// 删除文件
				File file = new File(item.getFilePath().toString());
				file.delete();
				// The shortened list is handed back to the adapter before the adapter is notified.
				activity.getItems().remove(item);
				activity.getAdapter().setItems(activity.getItems());
				// 更新列表
				activity.getAdapter().notifyDataSetChanged();
			}

			break;
		// 取消
		case R.id.download_completed_delete_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_selected);
				layout.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getCancelLayout()
						.setBackgroundResource(R.drawable.button_none);
				layout.getCancelName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			}
			break;
		}
		return true;
	}

}
