/*
 * Binds the completed-download entries to list rows. Download_Completed hands over its list
 * through setItems, and getView fills a new or recycled row layout from each DownloadTaskInfo and
 * wires that row's install button. Row layouts are cached in each row view's tag, so rows reused
 * while scrolling keep their layout.
 */
package com.cylaria.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.download.view.CompletedListView;
import com.cylaria.storage.FileOpener;

import java.util.ArrayList;

/**
 * @Title: CompletedAdapter.java
 * @Description: 已完成下载页面适配器
 */
public final class CompletedAdapter extends BaseAdapter {
	/**
	 * 列表布局
	 */
	private CompletedListView itemLayout = null;

	/**
	 * 文件操作工具
	 */
	FileOpener opener = null;

	private ArrayList shownItems = null;

	/**
	 * 列表项列表
	 */
	private ArrayList items = null;

	/**
	 * 列表所在的activity
	 */
	private Download_Completed activity = null;

	public CompletedAdapter(Download_Completed activity) {
		this.activity = activity;
		opener = new FileOpener(activity);
	}

	/**
	 * 设置列表项目
	 * 
	 * @param itemList
	 */
	public final void setItems(ArrayList itemList) {
		this.items = itemList;
	}

	/**
	 * setItems must run before the list first asks for a count; Download_Completed.refreshList
	 * sets the items before it attaches the adapter.
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The row position doubles as the row id.
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// 构建布局
		if (convertView == null) {
			itemLayout = new CompletedListView(activity);
			view = itemLayout.getRootView();
			view.setTag(itemLayout);
		} else {
			view = convertView;
			itemLayout = (CompletedListView) view.getTag();
		}

		// 设置内容
		DownloadTaskInfo item = (DownloadTaskInfo) items.get(position);
		// A null entry leaves a recycled row showing whatever it showed before.
		if (item != null) {
			// 图标
			itemLayout.getIcon().setImageDrawable(item.getIcon());
			// 文件名
			itemLayout.getName().setText(item.getName());
			// 文件大小
			itemLayout.getSize().setText(item.getSize());
			// 版本
			itemLayout.getVersion().setText(item.getVersionName());
			// 安装
			itemLayout.getInstallButton().setOnTouchListener(
					new ButtonTouchListener(this, item));
		}

		return view;
	}
}
