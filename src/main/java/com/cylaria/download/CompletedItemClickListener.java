/*
 * Handles taps on the completed-download list. It stores the tapped entry in the activity's
 * selectedItem field, creates a new CompletedMenuDialog, keeps it in the activity's dialog field,
 * and shows the menu for that entry.
 */
package com.cylaria.download;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.download.model.DownloadTaskInfo;

/**
 * @Title: CompletedItemClickListener.java
 * @Description: 下载完成列表监听
 */
public final class CompletedItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 列表所在的activity
	 */
	private Download_Completed activity;

	public CompletedItemClickListener(Download_Completed activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// 获取所点击的项目
		activity.selectedItem = (DownloadTaskInfo) parent.getItemAtPosition(position);

		// 弹出背景框
		activity.dialog = new CompletedMenuDialog(activity);
		activity.dialog.showMenu(activity.selectedItem);
	}
}
