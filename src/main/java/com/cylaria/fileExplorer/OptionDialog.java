/*
 * Shows the option menu for the current directory. Create file, create folder, More and Cancel are
 * always wired. Paste is wired only when the path list is not empty. Cut, copy and delete are
 * wired only when selection mode is on and at least one entry is selected. Every action that
 * writes runs the same chain of checks: root available, then root mode, then a writable mount. A
 * failure at each step opens NoRootDialog, SwitchRootDialog or MountDialog instead. Releasing any
 * item dismisses this dialog after its action has started.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.cylaria.fileExplorer.dialog.OptionMenuView;
import com.cylaria.more.More;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.Iterator;

public final class OptionDialog extends Dialog implements View.OnTouchListener {
	private FileExplorer explorer = null;
	private OptionMenuView optionLayout = null;
	
	public OptionDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		optionLayout = new OptionMenuView(explorer);
	}

	public final void showOptions() {
		setContentView(optionLayout.getView());
		show();
		
		optionLayout.getCreate().setVisibility(View.VISIBLE);
		optionLayout.getCancel().setOnTouchListener(this);
		optionLayout.getCreateFile().setOnTouchListener(this);
		optionLayout.getCreateFolder().setOnTouchListener(this);
		optionLayout.getMore().setOnTouchListener(this);
		
		setCanceledOnTouchOutside(true);
		
		Display display = explorer.getWindowManager().getDefaultDisplay();
		// At any rotation other than ROTATION_0, the scroll area is fixed at 180 pixels in height.
		if (display.getOrientation() != Surface.ROTATION_0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionLayout.getScrollView().getLayoutParams();
			params.height = 180;
			optionLayout.getScrollView().setLayoutParams(params);
		}
		
		// A hidden paste row has no listener, so its touches are never handled here.
		if (explorer.getPathList().size() > 0) {
			optionLayout.getAffix().setVisibility(View.VISIBLE);
			optionLayout.getAffix().setOnTouchListener(this);
		}
		
		// Finding one selected entry is enough to show the group, so the loop stops at the first
		// match.
		if (explorer.isSelectionActive()) {
			Iterator iterator = explorer.getFileList().iterator();
			while (iterator.hasNext()) {
				FileInfo info = (FileInfo) iterator.next();
				if (info.isSelected()) {
					optionLayout.getOther().setVisibility(View.VISIBLE);
					optionLayout.getCut().setOnTouchListener(this);
					optionLayout.getCopy().setOnTouchListener(this);
					optionLayout.getDelete().setOnTouchListener(this);
					break;
				}
			}
		}
		
		VibrationHelper vibration = new VibrationHelper(explorer);
		vibration.vibrate();
	}

	/**
	 * Each row follows one pattern: a press highlights it, a release clears the highlight, runs
	 * the action and dismisses, and a cancel only clears the highlight. Returning true consumes
	 * every event, so no later listener sees it.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.fileExplorer_option_affix:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getAffixSelected().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getAffixSelected().setBackgroundDrawable(null);
				// Checks in order: no root gives NoRootDialog, root that is not enabled gives
				// SwitchRootDialog, and a read-only mount gives MountDialog. Only a writable mount
				// in root mode runs the paste.
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
						if (explorer.isWritable) {
							FileCopier copier = new FileCopier(explorer);
							copier.startCopy();
						} else {
							MountDialog dialog = new MountDialog(explorer);
							dialog.showMountDialog();
						}
					} else {
						new SwitchRootDialog(explorer).showDialog();
					}
				} else {
					new NoRootDialog(explorer).showContent();
				}

				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getAffixSelected().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_cut:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getCut().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getCut().setBackgroundDrawable(null);
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
						if (explorer.isWritable) {
							explorer.getSelectionUpdater().cutSelection();
						} else {
							MountDialog dialog = new MountDialog(explorer);
							dialog.showMountDialog();
						}
					} else {
						new SwitchRootDialog(explorer).showDialog();
					}
				} else {
					new NoRootDialog(explorer).showContent();
				}

				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getCut().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_copy:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getCopy().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getCopy().setBackgroundDrawable(null);
				// Copy calls copySelection directly, without the root and writable checks that
				// cut, delete and paste go through.
				explorer.getSelectionRefresher().copySelection();
				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getCopy().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_delete:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getDelete().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getDelete().setBackgroundDrawable(null);
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
						if (explorer.isWritable) {
							new MultiDeleteDialog(explorer).showSelection();
						} else {
							MountDialog dialog = new MountDialog(explorer);
							dialog.showMountDialog();
						}
					} else {
						new SwitchRootDialog(explorer).showDialog();
					}
				} else {
					new NoRootDialog(explorer).showContent();
				}

				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getDelete().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_createFile:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getCreateFile().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getCreateFile().setBackgroundDrawable(null);
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
						if (explorer.isWritable) {
							new CreateFileDialog(explorer).show();
						} else {
							MountDialog dialog = new MountDialog(explorer);
							dialog.showMountDialog();
						}
					} else {
						new SwitchRootDialog(explorer).showDialog();
					}
				} else {
					new NoRootDialog(explorer).showContent();
				}

				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getCreateFile().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_createFolder:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getCreateFolder().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getCreateFolder().setBackgroundDrawable(null);
				if (explorer.getFileUtils().isRootAvailable()) {
					if (explorer.getFileUtils().isRootMode()) {
						if (explorer.isWritable) {
							new CreateFolderDialog(explorer).showCreateFolder();
						} else {
							MountDialog dialog = new MountDialog(explorer);
							dialog.showMountDialog();
						}
					} else {
						new SwitchRootDialog(explorer).showDialog();
					}
				} else {
					new NoRootDialog(explorer).showContent();
				}

				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getCreateFolder().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_more:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getMore().setBackgroundResource(R.drawable.list_selector_list);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getMore().setBackgroundDrawable(null);
				// Opens the More activity on top of the explorer, then closes this menu.
				Intent intent = new Intent(explorer, More.class);
				explorer.startActivity(intent);
				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getMore().setBackgroundDrawable(null);
			}
			break;
		case R.id.fileExplorer_option_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				optionLayout.getCancel().setBackgroundResource(R.drawable.button_selected);
				optionLayout.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				optionLayout.getCancel().setBackgroundResource(R.drawable.button_none);
				optionLayout.getCancelName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				optionLayout.getCancel().setBackgroundResource(R.drawable.button_none);
				optionLayout.getCancelName().setTextColor(Color.parseColor("#24364f"));
			}
			break;
		}

		return true;
	}
}
