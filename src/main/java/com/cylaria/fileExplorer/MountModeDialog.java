/*
 * Lets the user switch the current volume between read-only and read-write. showMountMode shows
 * the two choices, turns on root mode if it is off, and marks the choice that matches
 * explorer.isWritable. Pressing a choice highlights it. Releasing it calls remount and reloads the
 * file list only when the chosen mode differs from isWritable; picking the current mode just
 * closes the dialog.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.MountView;
import com.cylaria.storage.MountManager;

public final class MountModeDialog extends Dialog implements View.OnTouchListener {
	private FileExplorer explorer = null;
	private MountView layout = null;
	private MountManager mountManager = null;

	public MountModeDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		layout = new MountView(explorer);
		mountManager = explorer.getMountManager();
	}

	public final void showMountMode() {
		setContentView(layout.getRoot());
		show();
		layout.getReadLayout().setOnTouchListener(this);
		layout.getRwLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);

		// Remounting relies on root, so root is checked and enabled whenever the manager is not
		// already in root mode.
		if (!mountManager.isRootMode()) {
			mountManager.checkRootAccess();
			mountManager.enableRoot();
		}

		if (explorer.isWritable) {
			layout.getReadChoice().setBackgroundResource(R.drawable.choice_none);
			layout.getRwChoice().setBackgroundResource(R.drawable.choice_selected);
		} else {
			layout.getReadChoice().setBackgroundResource(R.drawable.choice_selected);
			layout.getRwChoice().setBackgroundResource(R.drawable.choice_none);
		}
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.fileExplorer_mount_read:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getReadChoice().setBackgroundResource(R.drawable.choice_selected);
				layout.getRwChoice().setBackgroundResource(R.drawable.choice_none);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Read-only was chosen while the volume is writable, so the mode changes.
				// Otherwise the choice matches and nothing is remounted.
				if (explorer.isWritable) {
					dismiss();
					mountManager.remount(explorer.getCurrentVolume());
					explorer.getListController().reloadWithProgress();
				} else {
					dismiss();
				}
			}
			break;
		case R.id.fileExplorer_mount_rw:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getReadChoice().setBackgroundResource(R.drawable.choice_none);
				layout.getRwChoice().setBackgroundResource(R.drawable.choice_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Read-write was chosen. A remount happens only if the volume is currently
				// read-only.
				if (explorer.isWritable) {
					dismiss();
				} else {
					mountManager.remount(explorer.getCurrentVolume());
					dismiss();
					explorer.getListController().reloadWithProgress();
				}
			}
			break;
		}

		return true;
	}
}
