/*
 * Shows the finished APK downloads. While the screen is resumed, a RefreshThread triggers
 * refreshList about once a second. Each refresh reads every stored task and keeps those that are
 * complete, not live and named ending in apk. It turns each kept file into a DownloadTaskInfo with
 * its APK details and a 48 by 48 icon, hands the result to the adapter, and switches between the
 * list and the empty text. The dialogs and the item listener reach back through getItems,
 * getAdapter and the package-private selectedItem and dialog fields.
 */
package com.cylaria.download;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.download.model.DownloadTaskInfo;
import com.cylaria.download.util.ApkParser;
import com.cylaria.download.view.CompletedView;
import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FileHelper;
import com.cylaria.storage.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Title: Download_Completed.java
 * @Description: 已完成下载
 */
public class Download_Completed extends Activity {
	/**
	 * 布局管理器
	 */
	private CompletedView layout = null;

	/**
	 * 适配器
	 */
	private CompletedAdapter adapter = null;

	/**
	 * 下载完成删除和安装背景框
	 */
	CompletedMenuDialog dialog = null;

	/**
	 * 数据管理器
	 */
	private ApkParser dataManager = null;

	/**
	 * Holds the most recently parsed APK info; each createItem call overwrites it.
	 */
	private DownloadTaskInfo currentItem = null;

	/**
	 * 格式转换
	 */
	private FormatUtils sizeFormatter = null;

	/**
	 * 辅助工具
	 */
	private FileHelper helper = null;

	/**
	 * 资源管理器
	 */
	private Resources resources = null;

	/**
	 * 列表
	 */
	private ListView listView = null;

	/**
	 * 空白列表文本
	 */
	private TextView emptyView = null;

	/**
	 * 选中的项目
	 */
	DownloadTaskInfo selectedItem = null;

	/**
	 * 列表数据集合
	 */
	private ArrayList items = null;

	// 线程标志
	volatile boolean running = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		layout = new CompletedView(Download_Completed.this);
		setContentView(layout.getRootView());

		// 初始化
		sizeFormatter = new FormatUtils();
		dataManager = new ApkParser(Download_Completed.this);
		helper = new FileHelper();
		adapter = new CompletedAdapter(Download_Completed.this);

		listView = layout.getListView();
		emptyView = layout.getNoTaskText();
	}

	/**
	 * 创建一项
	 * 
	 * @param itemFile 下载完成的文件
	 */
	private DownloadTaskInfo createItem(File itemFile) {
		// Returns null when any step throws NullPointerException, for example when parsing the APK
		// yields null. buildApkItems skips such files.
		DownloadTaskInfo item = null;
		String modifiedTime = "";
		Date modifiedDate = new Date(itemFile.lastModified());
		modifiedTime = modifiedDate.toLocaleString();

		try {
			item = new DownloadTaskInfo();
			item.setName(itemFile.getName());
			item.setFilePath(itemFile);
			item.setSize(sizeFormatter.formatSize(itemFile.length()));
			// 获取apk信息
			currentItem = dataManager.parseApk(itemFile);
			if (currentItem.getIcon() != null) {
				Bitmap pic = currentItem.getIcon().getBitmap();
				// 调整图标大小
				int iconWidth = pic.getWidth();
				int iconHeight = pic.getHeight();
				int targetWidth = 48;
				int targetHeight = 48;
				// 计算高宽比例
				float scaleWidth = ((float) targetWidth) / iconWidth;
				float scaleHeight = ((float) targetHeight) / iconHeight;
				// 生成矩阵对象
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例

				// 得到缩放后的图片
				Bitmap reSizepic = Bitmap.createBitmap(pic, 0, 0, iconWidth,
						iconHeight, matrix, true);

				BitmapDrawable icon = new BitmapDrawable(reSizepic);
				item.setIcon(icon);

			} else {
				// When the APK has no icon, the app's own icon resource is used unscaled.
				resources = getResources();
				BitmapDrawable icon = (BitmapDrawable) resources
						.getDrawable(R.drawable.icon);
				item.setIcon(icon);
			}
			// 包名
			item.setVersionName(currentItem.getVersionName());
			// 时间
			item.setModifiedTime(modifiedTime);
			// 是否能够读取
			item.setReadable(itemFile.canRead());
			// 是否可写
			item.setWritable(itemFile.canWrite());
			// 是否隐藏
			item.setHidden(itemFile.isHidden());
		} catch (NullPointerException e) {
			e.printStackTrace();
			item = null;
		}

		return item;
	}

	/**
	 * 构建项目列表
	 */
	private ArrayList buildApkItems() {
		// Tasks without a link are skipped. Each kept entry carries the task's link and id, so the
		// delete dialog can find the database row.
		ArrayList result = new ArrayList();
		List list = loadFinishedTasks();
		int n = list.size();
		DownloadTaskInfo item;

		try {
			if (n > 0) {
				for (Object o : list) {
					DownloadTask task = (DownloadTask) o;
					if (task != null && task.getLink() != null) {
						item = createItem(task.getFile());
						if (item == null) {
							continue;
						}
						// 下载地址
						item.setDownloadUrl(task.getLink());
						// 下载文件的id
						item.setTaskId(task.getId());
						result.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public final CompletedAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 获取列表项集合
	 */
	public final ArrayList getItems() {
		return items;
	}

	/**
	 * 加载已完成下载任务
	 */
	private List loadFinishedTasks() {
		List list = new ArrayList();
		DownloadDatabase database = new DownloadDatabase(Download_Completed.this);

		try {
			ArrayList tasks = database.queryAll();
			DownloadTask task;
			for (Object o : tasks) {
				task = (DownloadTask) o;
				// A task counts as finished when its saved bytes equal its total, it is not live,
				// and its lowercased file name ends in apk, so Game.APK qualifies.
				if (task.getAvailable() == task.getTotal() && !task.isLive()
						&& task.getFile().getName().toLowerCase().endsWith("apk")) {
					list.add(task);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 刷新列表
	 */
	public final void refreshList() {
		// The item list is rebuilt from the database on every call, so an entry disappears once
		// its row is gone.
		ArrayList cache = new ArrayList();
		items = buildApkItems(); // 所有的项目
		DownloadTaskInfo item;
		for (int i = 0; i < items.size(); i++) {
			item = (DownloadTaskInfo) items.get(i);
			if (item != null) {
				cache.add(item);
			}
		}
		items = cache;
		// The item click listener is attached only when there is something to show.
		if (items.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(new CompletedItemClickListener(Download_Completed.this));
		}
		adapter.setItems(items);
		// The adapter is attached once; later calls only notify it of the new list.
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}

	@Override
	protected void onResume() {
		// Each resume starts a new RefreshThread. That thread ends after its current sleep once
		// onPause or onStop clears the flag. Because the thread is built here on the main thread,
		// its handler runs refreshList on that thread.
		super.onResume();
		running = true;

		RefreshThread refreshThread = new RefreshThread(Download_Completed.this);
		refreshThread.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false;
	}

}
