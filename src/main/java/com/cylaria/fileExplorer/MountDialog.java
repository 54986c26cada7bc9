/*
 * Shows a two-button dialog in the custom dialog style: confirming closes it and opens a
 * MountModeDialog, closing only dismisses it, and a tap outside also cancels it. Each button takes
 * the selected style on press and returns to the normal style on release. Only the release
 * triggers the button's action.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.SwitchMountHolder;

public final class MountDialog extends Dialog implements View.OnTouchListener {

	private FileExplorer explorer = null;

	private SwitchMountHolder views = null;

	public MountDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		views = new SwitchMountHolder(explorer);
	}

	public final void showMountDialog() {
		setContentView(views.getRootView());
		show();

		// Listeners are attached after show(), on the SwitchMountHolder views that were set as the
		// content.
		views.getDetermineLayout().setOnTouchListener(this);
		views.getCloseLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.fileExplorer_switch_mount_determine) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				views.getDetermineLayout().setBackgroundResource(R.drawable.button_selected);
				views.getDetermineText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				views.getDetermineLayout().setBackgroundResource(R.drawable.button_none);
				views.getDetermineText().setTextColor(0xFF24364F);
				// This dialog is dismissed before the mode dialog is shown, so the two are not
				// open at once.
				dismiss();

				MountModeDialog mode = new MountModeDialog(explorer);
				mode.showMountMode();
				break;
			}
		} else if (v.getId() == R.id.fileExplorer_switch_mount_close) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				views.getCloseLayout().setBackgroundResource(R.drawable.button_selected);
				views.getCloseText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				views.getCloseLayout().setBackgroundResource(R.drawable.button_none);
				views.getCloseText().setTextColor(0xFF24364F);
				dismiss();
				break;
			}
		}
		// Every touch is consumed; moves and other actions pass through the switch with no effect.
		return true;
	}
}
