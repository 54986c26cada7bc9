/*
 * Shows the app's About screen. AboutViews inflates the layout and hands back its widgets, and
 * onCreate fills in the app label and version name that the PackageManager reports for this
 * package. One touch listener drives all three controls. The back and update buttons highlight on
 * press and go back to normal on release or cancel. Releasing back closes the activity, releasing
 * update opens an UpdateLinkDialog of type 1, and releasing the image opens one of type 0.
 */
package com.cylaria.about;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;

import com.cylaria.update.UpdateLinkDialog;
import com.cylaria.fileExplorer.R;

public class About extends Activity implements OnTouchListener {
	private AboutViews views = null;
	private PackageManager packageManager = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because a window feature cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		views = new AboutViews(this);
		packageManager = getPackageManager();
		
		setContentView(views.getContentView());


		try {
			// Flags 0 asks only for basic package info. If the lookup fails the error is just
			// logged, and the name and version views keep whatever text the layout gave them.
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			views.getNameView().setText(applicationInfo.loadLabel(packageManager).toString());
			views.getVersionView().setText(packageInfo.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// All three views share this listener, and onTouch tells them apart by view id.
		views.getBackButton().setOnTouchListener(this);
		views.getUpdateButton().setOnTouchListener(this);
		views.getXdaImage().setOnTouchListener(this);
	}

	// @callback

	public boolean onTouch(View view, MotionEvent event) {
		// The method returns true at the end, so every event is consumed and the views never do
		// click handling of their own. ACTION_MOVE and other actions pass through the switches
		// without changing anything.
		if (view.getId() == R.id.about_back) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				views.getBackButton().setBackgroundResource(R.drawable.button_selected);
				views.getBackText().setTextColor(Color.WHITE);
				break;

			case MotionEvent.ACTION_UP:
				views.getBackButton().setBackgroundResource(R.drawable.button_none);
				views.getBackText().setTextColor(Color.parseColor("#184d80"));
				finish();
				break;
			// A cancelled gesture only restores the normal look, so the screen stays open.
			case MotionEvent.ACTION_CANCEL:
				views.getBackButton().setBackgroundResource(R.drawable.button_none);
				views.getBackText().setTextColor(Color.parseColor("#184d80"));
			}
		} else if (view.getId() == R.id.about_update) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				views.getUpdateButton().setBackgroundResource(R.drawable.profiles_about_button_selected);
				views.getUpdateText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				views.getUpdateButton().setBackgroundResource(R.drawable.profiles_about_button_none);
				views.getUpdateText().setTextColor(Color.parseColor("#546F94"));
				new UpdateLinkDialog(this, 1).startCheck();
				break;
			case MotionEvent.ACTION_CANCEL:
				views.getUpdateButton().setBackgroundResource(R.drawable.profiles_about_button_none);
				views.getUpdateText().setTextColor(Color.parseColor("#546F94"));
				break;
			}
		}else if (view.getId() == R.id.about_xda ){
			switch (event.getAction()) {
			// The image has no pressed state. Only a release starts a check, with type 0 here
			// against type 1 for the update button.
			case MotionEvent.ACTION_UP:
				new UpdateLinkDialog(this, 0).startCheck();
				break;
			}
		}

		return true;
	}
}
