/*
 * Does the start-up work off the UI thread in a fixed order: the root check, then root mode if the
 * saved user is admin, then a register thread, then the shortcut.
 */
package com.cylaria.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylaria.fileExplorer.FileExplorer;
import com.cylaria.register.RegisterThread;
import com.cylaria.storage.ShortcutCreator;

/**
 * 启动时在后台执行的一次性工作：检测ROOT、登记备案、创建桌面快捷方式
 */
public final class StartupThread extends Thread {
	private FileExplorer explorer = null;

	public StartupThread(FileExplorer explorer) {
		this.explorer = explorer;
	}

	@Override
	public final void run() {
		// 检测ROOT权限
		explorer.getFileUtils().checkRootAccess();
		// 上次选了管理员身份：检测完成即以ROOT运行（界面可能已先于检测刷新）
		if (explorer.getViewState().getUser().equals("admin")) {
			explorer.getFileUtils().enableRoot();
		}

		// 登记备案(RegisterPrefs在这里完成初始化)
		new RegisterThread(explorer).start();

		// 固定快捷方式只创建一次
		SharedPreferences prefs = explorer.getSharedPreferences("ALovePhone", Context.MODE_PRIVATE);
		// Creation runs only when the saved flag reads false, and the flag is then committed as
		// true so later starts skip it.
		if (!prefs.getBoolean("shorCut", true)) {
			new ShortcutCreator(explorer).createShortcut(FileExplorer.class);
			prefs.edit().putBoolean("shorCut", true).commit();
		}
	}
}
