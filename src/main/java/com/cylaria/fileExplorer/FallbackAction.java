/*
 * Builds and shows a long-press menu for one file, with labels chosen from the current state, then
 * routes a tapped label to the dialog or helper that carries it out. The labels are kept in fields
 * so onItemClick can match the tapped text against them; copy, attribute, wallpaper and send run
 * at once, while the other actions first need root available, root mode on and a writable mount,
 * checked in that order.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.cylaria.fileExplorer.dialog.MenuHolder;
import com.cylaria.storage.FileSender;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * SD卡以外的单个文件菜单：写操作需要ROOT权限并且挂接点可写
 */
public final class FallbackAction extends Dialog implements View.OnTouchListener, AdapterView.OnItemClickListener {

	private FileExplorer explorer = null;
	private MenuHolder layout = null;
	private FileInfo selectedFile = null;

	private MenuAdapter menuAdapter = null;
	private ArrayList menuItems = null;

	/**
	 * A label stays null when its item was not added, so equals against it never matches.
	 */
	private String affixLabel = null;
	private String cutLabel = null;
	private String copyLabel = null;
	private String deleteLabel = null;
	private String renameLabel = null;
	private String permissionLabel = null;
	private String attributeLabel = null;
	private String wallpaperLabel = null;
	private String sendLabel = null;

	public FallbackAction(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		layout = new MenuHolder(explorer);
		menuItems = new ArrayList();
		menuAdapter = new MenuAdapter(explorer);
	}

	public final void showMenu(FileInfo file) {
		selectedFile = file;
		setContentView(layout.getRootView());
		// show() runs before the items are added; the adapter is only set further down, so the
		// list fills once setAdapter is reached.
		show();

		// Paste shows only when the explorer's path list holds something, and it then comes first.
		if (explorer.getPathList().size() > 0) {
			affixLabel = explorer.getString(R.string.fileExplorer_affix);
			menuItems.add(affixLabel);
		}

		// The header icon and name come from the selected file before the list is filled.
		BitmapDrawable thumbnail = new BitmapDrawable(selectedFile.getThumbnail());
		layout.getIcon().setBackgroundDrawable(thumbnail);
		layout.getName().setText(selectedFile.getFile().getName());

		cutLabel = explorer.getString(R.string.fileExplorer_cut);
		copyLabel = explorer.getString(R.string.fileExplorer_copy);
		deleteLabel = explorer.getString(R.string.fileExplorer_delete);
		renameLabel = explorer.getString(R.string.fileExplorer_rename);
		permissionLabel = explorer.getString(R.string.fileExplorer_permission);
		attributeLabel = explorer.getString(R.string.fileExplorer_attribute);

		menuItems.add(cutLabel);
		menuItems.add(copyLabel);
		menuItems.add(deleteLabel);
		menuItems.add(renameLabel);
		menuItems.add(permissionLabel);
		menuItems.add(attributeLabel);

		// The image check is case-sensitive: photo.jpg gets the wallpaper item, PHOTO.JPG does
		// not.
		String filename = selectedFile.getFile().getName();
		if (filename.endsWith(".png") || filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".bmp")
				|| filename.endsWith(".gif")) {
			wallpaperLabel = explorer.getString(R.string.fileExplorer_setWallpaper);
			menuItems.add(wallpaperLabel);
		}

		// Send is offered for regular files only, not folders.
		if (selectedFile.getFile().isFile()) {
			sendLabel = explorer.getString(R.string.fileExplorer_send);
			menuItems.add(sendLabel);
		}

		// The adapter and the click handler both read menuItems, so a list position maps straight
		// to its label.
		menuAdapter.setItems(menuItems);
		layout.getList().setAdapter(menuAdapter);
		layout.getList().setOnItemClickListener(this);
		layout.getCancelLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);

		// Vibrates once after the menu is shown.
		VibrationHelper vibration = new VibrationHelper(explorer);
		vibration.vibrate();
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String label = (String) menuItems.get(position);
		// Labels are tested top-down: a delete tapped without root reaches the isRootAvailable
		// branch and shows NoRootDialog, never DeleteDialog.
		try {
			if (label.equals(copyLabel)) {
				new FileSelector(explorer).selectItem(selectedFile);
			} else if (label.equals(attributeLabel)) {
				new AttributesDialog(explorer).showAttributes(selectedFile);
			} else if (label.equals(wallpaperLabel)) {
				new WallpaperSetter(explorer, selectedFile.getFile()).startWallpaperSet();
			} else if (label.equals(sendLabel)) {
				new FileSender(explorer).send(selectedFile.getFile());
			} else if (!explorer.getFileUtils().isRootAvailable()) {
				new NoRootDialog(explorer).showContent();
			} else if (!explorer.getFileUtils().isRootMode()) {
				new SwitchRootDialog(explorer).showDialog();
			} else if (!explorer.isWritable) {
				new MountDialog(explorer).showMountDialog();
			} else if (label.equals(affixLabel)) {
				new FileCopier(explorer).startCopy();
			} else if (label.equals(cutLabel)) {
				new CutSelector(explorer).selectItem(selectedFile);
			} else if (label.equals(deleteLabel)) {
				new DeleteDialog(explorer).showDetails(selectedFile);
			} else if (label.equals(renameLabel)) {
				new RenameDialog(explorer).showRenameDialog(selectedFile);
			} else if (label.equals(permissionLabel)) {
				new PermissionDialog(explorer).showFor(selectedFile);
			}
		} catch (Exception ex) {
			// Any exception from an action is printed and swallowed, so the menu still closes
			// below.
			ex.printStackTrace();
		}

		dismiss();
	}

	/**
	 * Only the cancel row listens; CANCEL restores its look without closing, unlike UP.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.fileExplorer_menu_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				layout.getCancelText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				layout.getCancelText().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				layout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				layout.getCancelText().setTextColor(Color.parseColor("#24364f"));
			}
			break;
		}

		return true;
	}
}
