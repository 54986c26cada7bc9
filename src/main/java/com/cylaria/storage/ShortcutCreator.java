/*
 * Asks the home-screen launcher to add a shortcut. It broadcasts an install-shortcut intent that
 * carries this app's icon, its name and an intent that starts the given activity.
 */
package com.cylaria.storage;

import android.app.Activity;
import android.content.Intent;

import com.cylaria.fileExplorer.R;

public final class ShortcutCreator
{
	private Activity activity = null;
	
	public ShortcutCreator(Activity activity)
    {
		this.activity = activity;
    }
	
   public final void createShortcut(Class startupActivity)
   {
	   // The launcher fires this wrapped intent when the shortcut is tapped, and it starts
	   // startupActivity.
	   Intent appIntent = new Intent(activity, startupActivity);

	   // 创建快捷方式
	   Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	   shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon));
	   shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.fileExplorer_name));
	   shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
	   activity.sendBroadcast(shortcutIntent);
   }
   
}
