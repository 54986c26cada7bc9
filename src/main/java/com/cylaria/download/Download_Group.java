/*
 * Hosts the download screens as an activity group. A top bar holds back, downloading, completed,
 * manage and update areas, and a container shows the decor view of the selected child activity.
 * selectTab starts Download_Downloading for tab 0 or Download_Completed for tab 1 through the
 * local activity manager, swaps the container content, and restyles both tab halves. The launching
 * intent picks the first tab and may ask for an APK to be opened.
 */
package com.cylaria.download;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cylaria.download.view.DownloadGroupView;
import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FileOpener;
import com.cylaria.update.UpdateLinkDialog;
import com.cylaria.update.UpdatePeriodDialog;

import java.io.File;

/**
 * @Titile: Download_Group.java
 * @Package com.cylaria.download
 * @Description: 顶部菜单栏
 */
public class Download_Group extends ActivityGroup implements
		View.OnTouchListener {
	private DownloadGroupView tabLayout = null;
	private LinearLayout container = null;
	/**
	 * Starts at 2, which matches neither tab, so the first selectTab(0) or selectTab(1) is not
	 * skipped by the early return.
	 */
	private int currentTab = 2;

	/**
	 * 切换选项卡
	 * 
	 * @param index 选项卡序号
	 */
	private void selectTab(int index) {
		// Selecting the tab already shown does nothing, so repeated touch events on a tab do not
		// restart its activity.
		if (currentTab == index) {
			return;
		}

		container.removeAllViews();
		Intent intent = null;

		switch (index) {
		case 0:
			tabLayout.getDownloadingLayout().setBackgroundResource(
					R.drawable.left_selected);
			tabLayout.getDownloadingText().setTextColor(Color.WHITE);
			tabLayout.getCompletedLayout().setBackgroundResource(
					R.drawable.right_none);
			tabLayout.getCompletedText().setTextColor(
					Color.parseColor("#184d80"));

			intent = new Intent(Download_Group.this,
					Download_Downloading.class);

			break;
		case 1:
			tabLayout.getDownloadingLayout().setBackgroundResource(
					R.drawable.left_none);
			tabLayout.getDownloadingText().setTextColor(
					Color.parseColor("#184d80"));
			tabLayout.getCompletedLayout().setBackgroundResource(
					R.drawable.right_selected);
			tabLayout.getCompletedText().setTextColor(Color.WHITE);

			intent = new Intent(Download_Group.this, Download_Completed.class);

			break;
		}

		// The tab index as a string is the child activity's id in the local activity manager. The
		// child window's decor view then fills the container.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = getLocalActivityManager().startActivity("" + index, intent);
		View view = window.getDecorView();
		view.setFocusable(true);
		container.addView(view, FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		currentTab = index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置布局
		tabLayout = new DownloadGroupView(Download_Group.this);
		setContentView(tabLayout.getRootView());

		container = tabLayout.getMainLayout();
		// 注册监听事件
		tabLayout.getBackLayout().setOnTouchListener(Download_Group.this);
		tabLayout.getDownloadingLayout().setOnTouchListener(
				Download_Group.this);
		tabLayout.getCompletedLayout().setOnTouchListener(
				Download_Group.this);
		tabLayout.getManageLayout().setOnTouchListener(
				Download_Group.this);
		tabLayout.getUpdateLayout().setOnTouchListener(
				Download_Group.this);

		// 判断是否需要安装
		Intent intent = getIntent();
		// A downloadInfo of 0, which is also the default when the extra is missing, opens the
		// downloading tab. A value of 1 opens the completed tab and passes the file named by
		// downloadFileName to FileOpener.openApk. Any other value selects no tab.
		int downloadSuccess = intent.getIntExtra("downloadInfo", 0);
		if (downloadSuccess == 0) {
			selectTab(0);
		} else if (downloadSuccess == 1) {
			String apkName = intent.getStringExtra("downloadFileName");
			selectTab(1);
			FileOpener opener = new FileOpener(Download_Group.this);
			File file = new File(apkName);
			opener.openApk(file);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Back, manage and update are highlighted on ACTION_DOWN and act on ACTION_UP, while the
		// two tabs switch on any touch event. Returning true keeps the gesture coming to this
		// listener.
		switch (view.getId()) {
		case R.id.download_back:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tabLayout.getBackLayout().setBackgroundResource(
						R.drawable.button_selected);
				tabLayout.getBackText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				tabLayout.getBackLayout().setBackgroundResource(
						R.drawable.button_none);
				tabLayout.getBackText().setTextColor(Color.parseColor("#184d80"));
				finish();
			}

			break;
		case R.id.download_downloading:
			selectTab(0);
			break;
		case R.id.download_completed:
			selectTab(1);
			break;
		case R.id.download_manage:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tabLayout.getManageLayout().setBackgroundResource(
						R.drawable.app_background_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				tabLayout.getManageLayout().setBackgroundDrawable(null);
				// 显示下载管理窗口
				UpdatePeriodDialog updatePeriodDialog = null;
				updatePeriodDialog = new UpdatePeriodDialog(Download_Group.this);
				updatePeriodDialog.setUp();
			}
			break;
		case R.id.download_update:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tabLayout.getUpdateLayout().setBackgroundResource(
						R.drawable.app_background_selected);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				tabLayout.getUpdateLayout().setBackgroundDrawable(null);
				// 显示新版本更新框
				UpdateLinkDialog updateLinkDialog = new UpdateLinkDialog(
						Download_Group.this, 1);
				// The update check is started before the dialog is given this activity.
				updateLinkDialog.startCheck();
				updateLinkDialog.setActivity(Download_Group.this);
			}
			break;
		}
		return true;
	}

}
