/*
 * Lists the downloads that are not finished and lets the user cancel one. While the screen is
 * resumed, its own run loop posts message 1 to a DownloadingHandler once a second, and the handler
 * calls refreshList on the main thread. Each refresh queries every stored task, keeps the
 * unfinished ones, and feeds them to one reused DownloadAdapter along with the database and the
 * notifier. Tapping a row opens a DeleteDownloadingDialog for that row's id.
 */
package com.cylaria.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.download.util.DownloadNotifier;
import com.cylaria.download.view.DownloadingView;

import java.util.ArrayList;

/**
 * @Title: Download_Downloading.java
 * @Description: 下载中
 */
public class Download_Downloading extends Activity implements AdapterView.OnItemClickListener, Runnable {
	/**
	 * 列表
	 */
	private ListView listView = null;

	/**
	 * 布局管理器
	 */
	private DownloadingView layout = null;

	/**
	 * 空白列表文本
	 */
	private TextView emptyView = null;

	// 线程标志
	private volatile boolean running = false;

	/**
	 * 任务管理器
	 */
	private DownloadDatabase taskStore = null;

	/**
	 * 数据管理器
	 */
	private DownloadNotifier dataManager = null;

	/**
	 * Every unfinished task seen so far, updated in place by id on each refresh.
	 */
	private ArrayList tasks = null;

	private ArrayList shownTasks = null;

	/**
	 * Handler
	 */
	private DownloadingHandler refreshHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		layout = new DownloadingView(Download_Downloading.this);
		setContentView(layout.getRootView());

		// 初始化
		taskStore = new DownloadDatabase(Download_Downloading.this);

		refreshHandler = new DownloadingHandler(Download_Downloading.this);

		tasks = new ArrayList();
		dataManager = new DownloadNotifier(Download_Downloading.this);

		listView = layout.getListView();
		emptyView = layout.getNoTaskText();
	}

	/**
	 * 刷新列表
	 */
	public final void refreshList() {
		try {
			// This local list shadows the field, which is reached as this.tasks below.
			ArrayList tasks = null;
			DownloadAdapter adapter = (DownloadAdapter) listView.getAdapter();
			tasks = taskStore.queryAll();
			ArrayList list = new ArrayList();
			for (Object object : tasks) {
				DownloadTask task = (DownloadTask) object;
				// A task is kept when it is not complete or has not started. A total of 0 with 0
				// saved is kept, as is 300 of 1000, while 1000 of 1000 is dropped.
				if (task.getAvailable() != task.getTotal()
						|| task.getAvailable() == 0) {
					int location = 0;
					boolean has = false;
					// Linear search by id. A match replaces the old entry at its index; otherwise
					// the task is appended.
					for (Object knownObject : this.tasks) {
						DownloadTask knownTask = (DownloadTask) knownObject;
						if (knownTask.getId() == task.getId()) {
							has = true;
							break;
						}

						location++;
					}

					if (has) {
						this.tasks.set(location, task);
					} else {
						this.tasks.add(task);
					}

					list.add(task);
				}
			}
			shownTasks = list;
			if (adapter == null) {
				adapter = new DownloadAdapter(Download_Downloading.this);
			}
			adapter.setItems(shownTasks);
			adapter.setDatabase(taskStore);
			adapter.setListener(dataManager);
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			listView.setOnItemClickListener(this);
			// 控制空白文字的显示和隐藏
			if (shownTasks.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			// 数据管理
			if (shownTasks.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				dataManager.cancelNotification();
			}

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {

		// 显示删除任务框
		DeleteDownloadingDialog taskDialog = new DeleteDownloadingDialog(
				Download_Downloading.this);
		// The dialog needs the task store before showTask so its confirm action can look up and
		// delete the row. The list is refreshed straight away.
		taskDialog.setTaskStore(taskStore);
		taskDialog.showTask(id);

		// 更新列表
		refreshList();
	}

	@Override
	protected void onPause() {
		running = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		// Each resume starts a new loop on this activity. onPause clears the flag, so the loop
		// ends after at most one more message.
		new Thread(Download_Downloading.this).start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				// 每秒通知刷新列表
				refreshHandler.sendEmptyMessage(1);
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
