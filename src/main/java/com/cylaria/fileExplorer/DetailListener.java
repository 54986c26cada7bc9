/*
 * Gives the delete dialog's sure and cancel buttons a pressed look on touch-down and acts on
 * touch-up.
 */
package com.cylaria.fileExplorer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 删除对话框的确定与取消按钮
 */
final class DetailListener implements View.OnTouchListener {
	private DeleteDialog dialog = null;

	DetailListener(DeleteDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returning true for every event consumes the touch, so the view keeps getting the later UP
	 * event.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (view.getId() == R.id.fileExplorer_delete_sure) {
				dialog.views.getSureLayout().setBackgroundResource(R.drawable.button_selected);
				dialog.views.getSureNameText().setTextColor(Color.WHITE);
			} else if (view.getId() == R.id.fileExplorer_delete_cancel) {
				dialog.views.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				dialog.views.getCancelNameText().setTextColor(Color.WHITE);
			}
			break;
		// On UP the button gets back its unpressed background and dark text color before the
		// dialog acts.
		case MotionEvent.ACTION_UP:
			if (view.getId() == R.id.fileExplorer_delete_sure) {
				dialog.views.getSureLayout().setBackgroundResource(R.drawable.button_none);
				dialog.views.getSureNameText().setTextColor(Color.parseColor("#24364f"));
				// Sure dismisses the dialog first, then deletes the selected file through the
				// dialog.
				dialog.dismiss();
				dialog.deleteFile();
			} else if (view.getId() == R.id.fileExplorer_delete_cancel) {
				dialog.views.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				dialog.views.getCancelNameText().setTextColor(Color.parseColor("#24364f"));
				dialog.dismiss();
			}
			break;
		}
		return true;
	}
}
