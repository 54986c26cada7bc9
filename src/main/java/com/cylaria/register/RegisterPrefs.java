/*
 * Stores registration state in the private "ALovePhone" preferences file: a first-run flag,
 * whether registration succeeded, the version code seen at first run and a shortcut flag. The
 * constructor seeds these values only on the first run. After that, setRegistered and isRegistered
 * write and read the registered flag. Every write commits immediately, so the state survives the
 * process ending.
 */
package com.cylaria.register;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class RegisterPrefs {
	
	private SharedPreferences.Editor editor = null;		//参数编辑管理器
	private SharedPreferences prefs = null;		//参数管理器
	
	private final String prefName = "ALovePhone";	//参数操作的首要名称

	private final String initKey = "init";		//首次初始化启动的标识。
	private final String registeredKey = "registered";	//是否已经注册过
	private final String versionCodeKey = "versionCode";	//是注册过的软件的版本号。 
	private final String shortcutKey = "shorCut";	//是否已经创建过固定快捷方式。
	
	/**
	 * 构造参数状态保存器，初始化也在这个过程中被使用，
	 * 如果内置参数尚未存在就进行初始化。
	 * 
	 * @param activity 用来获取参数和应用信息的活动上下文
	 */
	public RegisterPrefs(Activity activity) {
		//初始化参数管理器
		editor = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		// The editor and the reader point at the same named file, so a committed write is visible
		// to the next read.
		prefs = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		
		//如果首次初始化还存在未完成的情况，就继续初始化完毕。
		if (prefs.getBoolean(initKey, true)) {
			//获取正在运行的应用程序有关信息
			AppInfoHelper appInfoLoader = new AppInfoHelper(activity);
			
			//已初始化了
			editor.putBoolean(initKey, false);
			editor.commit();
			
			//当前的版本号
			editor.putInt(versionCodeKey, appInfoLoader.getAppInfo().getVersionCode());
			editor.commit();
			
			//当前的注册状态
			setRegistered(false);
			
			//固定快捷方式
			editor.putBoolean(shortcutKey, false);
			editor.commit();
		}
	}
	
	/**
	 * 设置软件在对应的版本上已经注册过了。
	 * 
	 * @param isRegistered 是否已经注册过，TRUE代表已经注册过，FALSE代表还没注册过。
	 */
	public final void setRegistered(boolean isRegistered) {
		editor.putBoolean(registeredKey, isRegistered);
		editor.commit();
	}
	
	/**
	 * 判断这个应用程序的指定版本号是否已经注册过。
	 * 
	 * @return 如果在对应的版本号上已经注册过就返回TRUE，否则返回FALSE。
	 */
	public final boolean isRegistered() {
		// With no stored value this reads true; after first-run setup it holds false until a
		// successful registration sets it to true.
		return prefs.getBoolean(registeredKey, true);
	}
}
