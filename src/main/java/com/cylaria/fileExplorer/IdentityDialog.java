/*
 * Lets the user switch the file utilities between normal and root mode through two touchable
 * choices. display marks the current mode and attaches this dialog as the touch listener. onTouch
 * highlights a choice on press and applies it on release. It records "user" or "admin" in the view
 * state and reloads the list only when the mode actually changes.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.IdentityView;

public final class IdentityDialog extends Dialog implements View.OnTouchListener {
	private FileExplorer explorer = null;
	private IdentityView views = null;
	private NoRootDialog noRootDialog = null;

	/**
	 * Returns true for every event so the view keeps receiving the ACTION_UP that follows
	 * ACTION_DOWN.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (view.getId()) {
		case R.id.fileExplorer_identity_user: {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				views.getUserChoice().setBackgroundResource(R.drawable.choice_selected);
				views.getAdminChoice().setBackgroundResource(R.drawable.choice_none);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Releasing on the user choice while already in normal mode only closes the
				// dialog.
				if (explorer.getFileUtils().isRootMode()) {
					explorer.getFileUtils().disableRoot();
					dismiss();
					explorer.getViewState().setUser("user");
					explorer.getListController().reloadWithProgress();
				} else {
					dismiss();
				}
			}
			break;
		}
		case R.id.fileExplorer_identity_admin: {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				views.getUserChoice().setBackgroundResource(R.drawable.choice_none);
				views.getAdminChoice().setBackgroundResource(R.drawable.choice_selected);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Root mode is entered only when root is available. Otherwise a NoRootDialog is
				// shown after this dialog closes.
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
					    dismiss();
					} else {
					    explorer.getFileUtils().enableRoot();
					    dismiss();
					    explorer.getViewState().setUser("admin");
					    explorer.getListController().reloadWithProgress();
					}
				} else {
					dismiss();
					noRootDialog = new NoRootDialog(explorer);
					noRootDialog.showContent();
				}
			}
			break;
		}
		}
		return true;
	}

	public IdentityDialog(FileExplorer parent) {
		super(parent, R.style.customDialog);
		this.explorer = parent;
		views = new IdentityView(parent);
	}

	public final void display() {
		// set UI
		setContentView(views.getView());
		this.show();
		// Marks the current mode up front, because a press only moves the highlight until the
		// finger is released.
		if (explorer.getFileUtils().isRootMode()) {
			views.getAdminChoice().setBackgroundResource(R.drawable.choice_selected);
			views.getUserChoice().setBackgroundResource(R.drawable.choice_none);
		} else {
			views.getAdminChoice().setBackgroundResource(R.drawable.choice_none);
			views.getUserChoice().setBackgroundResource(R.drawable.choice_selected);
		}
		views.getAdmin().setOnTouchListener(this);
		views.getUser().setOnTouchListener(this);
		this.setCanceledOnTouchOutside(true);
	}
}
