/*
 * Keeps update preferences in the private "update" file: the resource id for the button text, an
 * update data string, the last update time in milliseconds and the chosen update method. On the
 * first construction it writes defaults, with the current time as the last update and method 3.
 * After that, the getters read values and the setters commit single values.
 */
package com.cylaria.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylaria.fileExplorer.R;

import java.util.Calendar;

public final class UpdateSettings {

	private SharedPreferences.Editor editor = null;
	private SharedPreferences prefs = null;
	
	private final String prefName = "update";	//这是升级选择方式的参数名称，它可以在配置文件中看到。
	private final String initKey = "init";		//这是升级选择方式的初始化简化标签，首次使用时用到。
	private final String updateKey = "update";	//这是升级按钮显示文字的简化标签。
	private final String dataKey = "update_data";	//这是升级数据的简化标签。
	private final String lastUpdateKey = "update_last";	//这是最后升级时间。
	private final String methodKey = "update_method";
	
	public UpdateSettings(Context context) {
		editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// A missing init key reads as true, which marks the first run.
		if (prefs.getBoolean(initKey, true)) {
			editor.putBoolean(initKey, false);
			editor.commit();
			// Stores a string resource id, not the text itself.
			editor.putInt(updateKey, R.string.update_by_start);
			editor.commit();
			editor.putString(dataKey, "");
			editor.commit();
			editor.putLong(lastUpdateKey, Calendar.getInstance().getTimeInMillis());
			editor.commit();
			setUpdateMethod(3);
		}
	}
	
	public final long getLastUpdate() {
		// Reads 0 only if nothing was ever written; after the first run it holds the time of that
		// run.
		return prefs.getLong(lastUpdateKey, 0);
	}
	
	public final void setLastUpdate(long time) {
		editor.putLong(lastUpdateKey, time);
		editor.commit();
	}
	
	public final void setUpdateMethod(int method) {
		editor.putInt(methodKey, method);
		editor.commit();
	}
	
	public final int getUpdateMethod() {
		// Reads 0 if missing; the first run stores 3.
		return prefs.getInt(methodKey, 0);	
	}
	
}
