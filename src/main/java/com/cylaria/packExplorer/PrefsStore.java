/*
 * Opens the private "FileExplorer" shared preferences on construction. getDirectory reads the
 * saved directory and returns "" when nothing is stored under the "directory" key.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore 
{
	private final String prefsName = "FileExplorer";
	private SharedPreferences.Editor editor = null;
	private SharedPreferences preferences = null;

	private final String keyIsInit   			= "isInit";
	private final String keyDirectory 			= "directory";
	private final String keyLayout   			= "layout";
	private final String keyUser	   			= "user";
	private final String keyVersionCode			= "versionCode";
	
	public PrefsStore(Context context)
	{		
		preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
	}

 	public final String getDirectory() {
		return preferences.getString(keyDirectory, "");
	}
}
