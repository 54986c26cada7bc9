/*
 * Shows a context menu for one file in a dialog, or hands the request to FallbackAction when the
 * current directory lies outside external storage. showMenu builds a list of localized labels,
 * shows it and sizes it. Which labels appear depends on the path list, the file's extension and
 * image suffix, and whether the file is a regular file. Each label is also kept in its own field.
 * A tap in onItemClick compares the row's text with those fields to choose the action, then
 * dismisses the dialog.
 */
package com.cylaria.fileExplorer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cylaria.fileExplorer.dialog.MenuHolder;
import com.cylaria.storage.FileSender;
import com.cylaria.storage.FileUtils2;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

public final class FileMenuDialog extends Dialog implements View.OnTouchListener, AdapterView.OnItemClickListener {

	private FileExplorer explorer = null;
	private MenuHolder layout = null;
	private FileInfo selectedFile = null;
	private FileUtils2 fileUtils = null;
	/**
	 * Holds the extension from FileUtils2.getExtension; it is compared with ".zip" and ".rar" to
	 * choose between the unzip and zip entries.
	 */
	private String extension = null;
	private FallbackAction fallbackAction = null;
	
	private MenuAdapter menuAdapter = null;
	/**
	 * Row labels in display order, so a list position is an index into this list.
	 */
	private ArrayList menuItems = null;
	
	/**
	 * Each label field is set only when showMenu adds that entry. A field left null never matches
	 * in onItemClick, because String.equals(null) returns false.
	 */
	private String affixLabel = null;
	private String cutLabel = null;
	private String copyLabel = null;
	private String deleteLabel = null;
	private String renameLabel = null;
	private String attributeLabel = null;
	private String wallpaperLabel = null;
	private String sendLabel = null;
	private String zipLabel = null;
	private String unzipLabel = null;
	/**
	 * Root of external storage. showMenu uses it as a prefix test on the current directory.
	 */
	private String sdcardPath = null;

	public FileMenuDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		layout = new MenuHolder(explorer);
		fileUtils = new FileUtils2();
		menuItems = new ArrayList();
		menuAdapter = new MenuAdapter(explorer);
		sdcardPath = Environment.getExternalStorageDirectory().toString();
	}
	
	/**
	 * Reads DisplayMetrics.density for the activity's default display.
	 */
	private static float getDisplayDensity(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}

	/**
	 * Limits the list to a fixed pixel height only when it has more rows than fit. At ROTATION_0
	 * the limit is more than 5 rows at density 0.75 and more than 6 otherwise; at any other
	 * rotation it is more than 3. For example, at density 1.0 in portrait with 7 rows the height
	 * becomes phoneValue (320). With 6 rows the list keeps its layout height.
	 */
	private void adjustListHeight(int phoneValue, int padValue) {
		ListAdapter adapter = layout.getList().getAdapter();
		ListView listView = layout.getList();
		Display display = explorer.getWindowManager().getDefaultDisplay();
		
		if (display.getOrientation() == Surface.ROTATION_0) {
			if (getDisplayDensity(explorer) == 0.75) {
				if (adapter.getCount() > 5) {
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = phoneValue;
					listView.setLayoutParams(params);
				}
			} else {
				if (adapter.getCount() > 6) {
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = phoneValue;
					listView.setLayoutParams(params);
				}
			}
		} else {
			if (adapter.getCount() > 3) {
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = padValue;
				listView.setLayoutParams(params);
			}
		}
	}

	public final void showMenu(FileInfo file) {
		selectedFile = file;
		// A directory whose path does not start with the storage root never shows this dialog;
		// FallbackAction gets the file instead.
		if (!explorer.getViewState().getDirectory().startsWith(sdcardPath)) {
			fallbackAction = new FallbackAction(explorer);
			fallbackAction.showMenu(file);
		} else {
			setContentView(layout.getRootView());
			show();
			
			// Paste appears only while the explorer's path list holds something to paste.
			if (explorer.getPathList().size() > 0) {
				affixLabel = explorer.getString(R.string.fileExplorer_affix);
				menuItems.add(affixLabel);
			}
			
			extension = FileUtils2.getExtension(selectedFile.getFile());
			unzipLabel = explorer.getString(R.string.fileExplorer_unZip);
			// Only .zip and .rar get the unzip entry. Every other name gets zip, including
			// directories and names with no extension.
			if (extension.equals(".zip")) {
				menuItems.add(unzipLabel);
			} else if (extension.equals(".rar")) {
				menuItems.add(unzipLabel);
			} else {
				zipLabel = explorer.getString(R.string.fileExplorer_zip);
				menuItems.add(zipLabel);
			}
			
			BitmapDrawable thumbnail = new BitmapDrawable(selectedFile.getThumbnail());
			layout.getIcon().setBackgroundDrawable(thumbnail);
			layout.getName().setText(selectedFile.getFile().getName());
			
			cutLabel = explorer.getString(R.string.fileExplorer_cut);
			copyLabel = explorer.getString(R.string.fileExplorer_copy);
			deleteLabel = explorer.getString(R.string.fileExplorer_delete);
			renameLabel = explorer.getString(R.string.fileExplorer_rename);
			attributeLabel = explorer.getString(R.string.fileExplorer_attribute);
			
			menuItems.add(cutLabel);
			menuItems.add(copyLabel);
			menuItems.add(deleteLabel);
			menuItems.add(renameLabel);
			menuItems.add(attributeLabel);
			
			String filename = selectedFile.getFile().getName();
			// The endsWith checks are case-sensitive, so "photo.JPG" gets no wallpaper entry.
			if (filename.endsWith(".png") || filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".bmp")
					|| filename.endsWith(".gif")) {
				wallpaperLabel = explorer.getString(R.string.fileExplorer_setWallpaper);
				menuItems.add(wallpaperLabel);
			}

			// Send is offered only for regular files, not directories.
			if (selectedFile.getFile().isFile()) {
				sendLabel = explorer.getString(R.string.fileExplorer_send);
				menuItems.add(sendLabel);
			}

			menuAdapter.setItems(menuItems);
			layout.getList().setAdapter(menuAdapter);
			layout.getList().setOnItemClickListener(this);
			layout.getCancelLayout().setOnTouchListener(this);
			setCanceledOnTouchOutside(true);
			
			// Density is compared exactly. A density other than 0.75, 1.0 or 1.5 (for example 2.0)
			// skips resizing, and the list keeps its layout height.
			if (getDisplayDensity(explorer) == 0.75) {
				adjustListHeight(200, 130);
			} else if (getDisplayDensity(explorer) == 1.0) {
				adjustListHeight(320, 170);
			} else if (getDisplayDensity(explorer) == 1.5) {
				adjustListHeight(537, 255);
			}

			VibrationHelper vibration = new VibrationHelper(explorer);
			vibration.vibrate();
		}
	}

	/**
	 * Dispatches on the label text rather than the position, because the set and order of rows
	 * change with the file. Any exception an action throws is printed and swallowed, and the
	 * dialog is dismissed in every case.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			if (((String) menuItems.get(position)).equals(affixLabel)) {
				new FileCopier(explorer).startCopy();
			} else if (((String) menuItems.get(position)).equals(cutLabel)) {
				new CutSelector(explorer).selectItem(selectedFile);
			} else if (((String) menuItems.get(position)).equals(copyLabel)) {
				new FileSelector(explorer).selectItem(selectedFile);
			} else if (((String) menuItems.get(position)).equals(deleteLabel)) {
				new DeleteDialog(explorer).showDetails(selectedFile);
			} else if (((String) menuItems.get(position)).equals(renameLabel)) {
				new RenameDialog(explorer).showRenameDialog(selectedFile);
			} else if (((String) menuItems.get(position)).equals(wallpaperLabel)) {
				new WallpaperSetter(explorer, selectedFile.getFile()).startWallpaperSet();
			} else if (((String) menuItems.get(position)).equals(sendLabel)) {
				new FileSender(explorer).send(selectedFile.getFile());
			} else if (((String) menuItems.get(position)).equals(attributeLabel)) {
				new AttributesDialog(explorer).showAttributes(selectedFile);
			} else if (((String) menuItems.get(position)).equals(zipLabel)) {
				new ZipDialog(explorer).showZipDialog(selectedFile);
			} else if (((String) menuItems.get(position)).equals(unzipLabel)) {
				new UnZipOptionDialog(explorer).showUnZipDialog(selectedFile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		dismiss();
	}

	/**
	 * Handles only the cancel row: it highlights on press, restores its colours and dismisses on
	 * release, and restores on cancel. Returning true consumes every event.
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
