/*
 * Main activity of the file browser: it builds the helper objects, applies the saved layout, and
 * reacts to toolbar touches, long clicks, key presses and list scrolling by opening the matching
 * dialog or navigating. The current directory, layout and user mode are kept in the Preferences
 * object viewState, which the update methods read to redraw the address bar, toolbar, count label,
 * identity badge and mount indicator. Helpers receive this activity and reach the shared state
 * (file list, path list, adapters, multi-select and cut flags) through its getters. onCreate must
 * create every helper before initialize, which reads viewState and appInfoProvider and sets the
 * content view.
 */
package com.cylaria.fileExplorer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;

import com.cylaria.fileExplorer.dialog.FileExplorerLayout;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FileUtils2;
import com.cylaria.storage.MountManager;
import com.cylaria.storage.model.FileInfo;
import com.cylaria.storage.model.MountPoint;
import com.cylaria.task.StartupThread;
import com.cylaria.update.UpdateLinkDialog;
import com.cylaria.update.UpdateSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FileExplorer extends Activity implements View.OnLongClickListener,
		View.OnTouchListener, AbsListView.OnScrollListener {

	/**
	 * Entry from MountManager's list for the mount that holds the current directory; refreshVolume
	 * sets it, and it is null until then.
	 */
	private MountPoint currentVolume;

	private ArrayList pathList = null;

	/**
	 * Package-private so same-package helpers can read it directly; it holds the FileInfo entries
	 * that updateCountLabel counts.
	 */
	ArrayList fileList = null;

	/**
	 * Loads directory contents; its reloadWithProgress is the reload step used after navigation
	 * and on first start.
	 */
	private FileLoader listController = null;

	private FileExplorerLayout layoutHolder = null;

	private CreateFileDialog createFileDialog = null;

	private CreateFolderDialog createFolderDialog = null;

	private FileCopier fileCopier = null;

	private SelectionUpdater selectionUpdater = null;

	private SelectionRefresher selectionRefresher = null;

	private MultiDeleteDialog multiDeleteDialog = null;

	FileMenuDialog fileMenuDialog = null;

	FileOpener fileOpener = null;

	private TaskRunner searchDialog = null;

	private FileOptionDialog fileOptionDialog = null;

	SelectionHandler selectionHandler = null;

	MultiMenuDialog multiMenuDialog = null;

	private FileListAdapter listAdapter = null;

	private FileListAdapter2 gridAdapter = null;

	private Preferences viewState = null;

	/**
	 * Maps a directory path to the first visible item position. The position is saved when
	 * scrolling stops and restored when that directory's list or grid is shown.
	 */
	private HashMap scrollPositions = null;

	private MountModeDialog mountModeDialog = null;

	private IdentityDialog identityController = null;

	private StorageDialog addressController = null;

	private ChoiceDialog selectController = null;

	private LayoutDialog layoutDialog = null;

	private FileUtils fileUtils = null;

	private MountManager mountManager = null;

	/**
	 * Only stored and returned here; other classes set and read it.
	 */
	private boolean cut = false;

	private boolean multiSelectMode = false;

	/**
	 * Filesystem root; levelUp stops here, and updateToolbar disables the level-up button for it.
	 */
	final private String rootPath = "/";

	/**
	 * External storage path taken in onCreate. levelUp and updateToolbar treat it as a second top
	 * level, and updateAddressBar uses it as the prefix for the sdcard icon.
	 */
	private String storageRoot = null;

	/**
	 * Set by refreshVolume from the mount options of the current volume.
	 */
	boolean isWritable = false;

	private ProgressDialog progressDialog = null;

	private AppInfoProvider appInfoProvider = null;

	private FileUtils2 storageHelper = null;

	public final MountPoint getCurrentVolume() {
		return this.currentVolume;
	}

	public final void setProgressDialog(ProgressDialog dialog) {
		this.progressDialog = dialog;
	}

	public final void setFileList(ArrayList list) {
		this.fileList = list;
	}

	public final void setMultiSelect(boolean multiSelect) {
		this.multiSelectMode = multiSelect;
	}

	public final ProgressDialog getProgressDialog() {
		return this.progressDialog;
	}

	/**
	 * Listeners are chosen by the selection mode at the moment of the call, so the list must be
	 * shown again after multiSelectMode changes for clicks to follow the new mode.
	 */
	public final void showFileList(ArrayList list) {
		if (this.multiSelectMode) {
			this.layoutHolder.getFileListView().setOnItemClickListener(
					new FileItemClickListener(this));
			this.layoutHolder.getFileListView().setOnItemLongClickListener(
					new FileLongClickListener(this));
		} else {
			this.layoutHolder.getFileListView().setOnItemClickListener(
					new FileItemClickListener2(this));
			this.layoutHolder.getFileListView()
					.setOnItemLongClickListener(new ItemLongClickListener(this));
		}
		this.layoutHolder.getFileListView().setOnLongClickListener(this);
		this.layoutHolder.getFileListView().setOnScrollListener(this);
		this.listAdapter.setItems(list);
		this.layoutHolder.getFileListView().setAdapter(this.listAdapter);
		try {
			// A directory with no saved position gives null, and unboxing it throws; the catch
			// leaves the list at its default top position.
			int position = (Integer) this.scrollPositions.get(this.viewState
					.getDirectory());
			this.layoutHolder.getFileListView().setSelection(position);
		} catch (Exception e) {
			// Ignore
		}
	}

	public final void setCut(boolean cut) {
		this.cut = cut;
	}

	public final FileExplorerLayout getLayoutHolder() {
		return this.layoutHolder;
	}

	/**
	 * Grid counterpart of showFileList, with the same listener choice and scroll restore.
	 */
	public final void showFileGrid(ArrayList list) {
		if (this.multiSelectMode) {
			this.layoutHolder.getFileGridView().setOnItemClickListener(
					new FileItemClickListener(this));
			this.layoutHolder.getFileGridView().setOnItemLongClickListener(
					new FileLongClickListener(this));
		} else {
			this.layoutHolder.getFileGridView().setOnItemClickListener(
					new FileItemClickListener2(this));
			this.layoutHolder.getFileGridView().setOnItemLongClickListener(new ItemLongClickListener(this));
		}
		this.layoutHolder.getFileGridView().setOnLongClickListener(this);
		this.layoutHolder.getFileGridView().setOnScrollListener(this);
		this.gridAdapter.setItems(list);
		this.layoutHolder.getFileGridView().setAdapter(this.gridAdapter);
		try {
			int position = (Integer) this.scrollPositions.get(this.viewState
					.getDirectory());
			this.layoutHolder.getFileGridView().setSelection(position);
		} catch (Exception e) {
			// Ignore
		}
	}

	public final FileUtils getFileUtils() {
		return this.fileUtils;
	}

	public final SelectionUpdater getSelectionUpdater() {
		return this.selectionUpdater;
	}

	public final SelectionRefresher getSelectionRefresher() {
		return this.selectionRefresher;
	}

	public final Preferences getViewState() {
		return this.viewState;
	}

	public final FileListAdapter getListAdapter() {
		return this.listAdapter;
	}

	public final FileListAdapter2 getGridAdapter() {
		return this.gridAdapter;
	}

	public final boolean isMultiSelect() {
		return this.multiSelectMode;
	}

	public final SelectionHandler getSelectionHandler() {
		return this.selectionHandler;
	}

	public final FileLoader getListController() {
		return this.listController;
	}

	public final boolean isCut() {
		return this.cut;
	}

	/**
	 * Reports the same flag as isMultiSelect.
	 */
	public final boolean isSelectionActive() {
		return this.multiSelectMode;
	}

	public final ArrayList getPathList() {
		return this.pathList;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any content view is set, which initialize does later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.fileList = new ArrayList();
		this.pathList = new ArrayList();
		this.listAdapter = new FileListAdapter(this);
		this.gridAdapter = new FileListAdapter2(this);
		this.listController = new FileLoader(this);
		this.fileOpener = new FileOpener(this);
		this.selectionHandler = new SelectionHandler(this);
		this.appInfoProvider = new AppInfoProvider(this);
		this.viewState = new Preferences(this);
		this.createFileDialog = new CreateFileDialog(this);
		this.createFolderDialog = new CreateFolderDialog(this);
		this.fileCopier = new FileCopier(this);
		this.selectionUpdater = new SelectionUpdater(
				this);
		this.selectionRefresher = new SelectionRefresher(this);
		this.multiDeleteDialog = new MultiDeleteDialog(
				this);
		this.scrollPositions = new HashMap();
		this.mountManager = new MountManager();
		this.fileUtils = new FileUtils();
		this.storageHelper = new FileUtils2();
		// This must be set before initialize, because the update methods and levelUp compare paths
		// against it.
		this.storageRoot = Environment.getExternalStorageDirectory().toString();
		// Runs last because it relies on viewState, appInfoProvider, listController and fileList
		// created above.
		this.initialize();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// A repeat count of zero means only the first press acts, and auto-repeat while a key is
		// held is ignored.
		if (keyCode == KeyEvent.KEYCODE_SEARCH
				&& event.getRepeatCount() == 0) {
			new TaskRunner(this).display();
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back closes a showing progress dialog first; only when none is showing does it
			// finish the activity.
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			} else {
				this.finish();
			}
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			// Menu is consumed; its only effect is to dismiss a showing progress dialog.
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/** Detect long clicks */
	@Override
	public boolean onLongClick(View v) {
		boolean handled = false;
		// The background, empty-area, grid and list views all open the same file option menu.
		switch (v.getId()) {
		case R.id.fileExplorer_background:
			this.fileOptionDialog = new FileOptionDialog(
					this);
			this.fileOptionDialog.showMenu();
			break;

		case R.id.fileExplorer_layout_null:
			this.fileOptionDialog = new FileOptionDialog(
					this);
			this.fileOptionDialog.showMenu();
			break;

		case R.id.fileExplorer_fileGridView:
			this.fileOptionDialog = new FileOptionDialog(
					this);
			this.fileOptionDialog.showMenu();
			break;

		case R.id.fileExplorer_fileListView:
			this.fileOptionDialog = new FileOptionDialog(
					this);
			this.fileOptionDialog.showMenu();
			break;

		default:
			break;
		}
		return handled;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The position is recorded only once scrolling settles, keyed by the directory shown, so
		// showFileList and showFileGrid can return there.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.scrollPositions.put(this.viewState.getDirectory(), view
					.getFirstVisiblePosition());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays true, so every touch on a registered view is consumed here.
		boolean consumed = true;

		switch (v.getId()) {
		case R.id.fileExplorer_toolbar_view:
			// Each toolbar case highlights its view on ACTION_DOWN, then clears the highlight and
			// opens its dialog on ACTION_UP; other actions change nothing.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (this.viewState.getLayout() == R.layout.fileexplorer_grid) {
					this.layoutHolder.getToolbarView().setBackgroundResource(
							R.drawable.app_background_selected);
				} else if (this.viewState.getLayout() == R.layout.fileexplorer_list) {
					this.layoutHolder.getToolbarView().setBackgroundResource(
							R.drawable.app_background_selected);
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (this.viewState.getLayout() == R.layout.fileexplorer_grid) {
					this.layoutHolder.getToolbarView().setBackgroundDrawable(
							null);
				} else if (this.viewState.getLayout() == R.layout.fileexplorer_list) {
					this.layoutHolder.getToolbarView().setBackgroundDrawable(
							null);
				}
				// A new LayoutDialog is created on each release and replaces the previous
				// reference.
				this.layoutDialog = new LayoutDialog(
						this);
				this.layoutDialog.display();
			}
			break;
		case R.id.fileExplorer_toolbar_option:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.layoutHolder.getToolbarOption().setBackgroundResource(
						R.drawable.app_background_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.layoutHolder.getToolbarOption().setBackgroundDrawable(null);
				this.fileOptionDialog = new FileOptionDialog(
						this);
				this.fileOptionDialog.showMenu();
			}
			break;
		case R.id.fileExplorer_toolbar_levelup:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.layoutHolder.getToolbarLevelup().setBackgroundResource(
						R.drawable.app_background_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.layoutHolder.getToolbarLevelup().setBackgroundDrawable(
						null);
				// Moves to the parent directory and reloads; see levelUp.
				this.levelUp();
			}
			break;

		case R.id.fileExplorer_toolbar_multi:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (this.multiSelectMode) {
					layoutHolder.getToolbarMulti().setBackgroundResource(
							R.drawable.app_background_selected);
				} else {
					layoutHolder.getToolbarMulti().setBackgroundResource(
							R.drawable.app_background_selected);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (this.multiSelectMode) {
					layoutHolder.getToolbarMultiIcon().setBackgroundResource(
							R.drawable.icon_select_more);
					layoutHolder.getToolbarMulti().setBackgroundDrawable(null);
				} else {
					layoutHolder.getToolbarMultiIcon().setBackgroundResource(
							R.drawable.icon_select_one);
					layoutHolder.getToolbarMulti().setBackgroundDrawable(null);
				}

				this.selectController = new ChoiceDialog(
						this);
				this.selectController.display();
			}
			break;
		case R.id.fileExplorer_toolbar_search:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layoutHolder.getToolbarSearch().setBackgroundResource(
						R.drawable.app_background_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.layoutHolder.getToolbarSearch().setBackgroundDrawable(null);
				this.searchDialog = new TaskRunner(
						this);
				this.searchDialog.display();
			}
			break;

		case R.id.fileExplorer_identity:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layoutHolder.getIdentityName().setTextColor(Color.WHITE);
				layoutHolder.getIdentity().setBackgroundResource(
						R.drawable.button_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layoutHolder.getIdentityName().setTextColor(
						Color.parseColor("#676868"));
				layoutHolder.getIdentity().setBackgroundResource(
						R.drawable.button_none);
				this.identityController = new IdentityDialog(
						this);
				this.identityController.display();
			}
			break;

		case R.id.fileExplorer_mount:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (viewState.getLayout() == R.drawable.icon_ro) {
					layoutHolder.getMountIcon().setBackgroundResource(
							R.drawable.icon_ro);
				} else if (viewState.getLayout() == R.drawable.icon_rw) {
					layoutHolder.getMountIcon().setBackgroundResource(
							R.drawable.icon_ro);
				}
				layoutHolder.getMount().setBackgroundResource(
						R.drawable.button_selected);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (viewState.getLayout() == R.drawable.icon_ro) {
					layoutHolder.getMountIcon().setBackgroundResource(
							R.drawable.icon_rw);
				} else if (viewState.getLayout() == R.drawable.icon_rw) {
					layoutHolder.getMountIcon().setBackgroundResource(
							R.drawable.icon_rw);
				}
				layoutHolder.getMount().setBackgroundResource(
						R.drawable.button_none);
				this.mountModeDialog = new MountModeDialog(
						this);
				this.mountModeDialog.showMountMode();
			}
			break;
		case R.id.fileExplorer_addressbar:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (viewState.getLayout() == R.drawable.icon_dir_root) {
					layoutHolder.getAddressbarIcon().setBackgroundResource(
							R.drawable.icon_dir_root);
				} else if (viewState.getLayout() == R.drawable.icon_dir_sdcard) {
					layoutHolder.getAddressbarIcon().setBackgroundResource(
							R.drawable.icon_dir_sdcard);
				}
				layoutHolder.getAddressbar().setBackgroundResource(
						R.drawable.button_selected);
				layoutHolder.getAddressbarPath().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (viewState.getLayout() == R.drawable.icon_dir_root) {
					layoutHolder.getAddressbarIcon().setBackgroundResource(
							R.drawable.icon_dir_root);
				} else if (viewState.getLayout() == R.drawable.icon_dir_sdcard) {
					layoutHolder.getAddressbarIcon().setBackgroundResource(
							R.drawable.icon_dir_sdcard);
				}
				layoutHolder.getAddressbar().setBackgroundResource(
						R.drawable.button_none);
				layoutHolder.getAddressbarPath().setTextColor(
						Color.parseColor("#676868"));
				this.addressController = new StorageDialog(
						this);
				this.addressController.showDialog();
			}
			break;
		default:
			break;
		}
		return consumed;
	}

	public final ArrayList getFileList() {
		return this.fileList;
	}

	public final MountManager getMountManager() {
		return this.mountManager;
	}

	public final AppInfoProvider getAppInfoProvider() {
		return this.appInfoProvider;
	}

	public final void initialize() {

		// Get version
		int prev = this.viewState.getVersionCode();
		int curr = this.appInfoProvider.getAppInfo().getVersionCode();

		// Update
		File prefsDir = new File("/data/data/" + this.getPackageName()
				+ "/shared_prefs");
		File webDir = new File("/data/data/" + this.getPackageName() + "/web");
		if (curr > prev) {

			FileUtils2.delete(prefsDir);
			FileUtils2.delete(webDir);

			this.storageHelper.mkdirs(prefsDir);
			this.storageHelper.mkdirs(webDir);

			// Initialize and reset viewState
			this.viewState.setInit(true);

			// Reset
			this.viewState = new Preferences(this);
		}

		// Start background thread
		StartupThread startupThread = new StartupThread(this);
		// Started before the content view exists, so its work runs alongside the layout setup
		// below.
		startupThread.start();

		// New arrays
		this.pathList = new ArrayList();

		// Set layout
		this.layoutHolder = new FileExplorerLayout(
				this, this.viewState.getLayout());
		this.setContentView(this.layoutHolder.getView());

		// Display progress
		if (this.fileList != null && this.fileList.size() > 0) {
			listController.clearSelection();
		} else {
			this.listController.reloadWithProgress();
		}

		// Show update dialogue
		UpdateSettings updateSettings = new UpdateSettings(this);
		Calendar old = Calendar.getInstance();
		old.setTimeInMillis(updateSettings.getLastUpdate());

		int year = old.get(Calendar.YEAR);
		int month = old.get(Calendar.MONTH);
		int day = old.get(Calendar.DAY_OF_MONTH);

		Calendar now = Calendar.getInstance();

		// Method 1 checks when the year or month is later, or the day of month is more than six
		// past the last check; e.g. last check on the 3rd and today the 10th gives 10 > 9, so a
		// check runs. Method 0 needs a later year or month. Method 3 checks on every start, and
		// other values never check.
		switch (updateSettings.getUpdateMethod()) {
		case 1:
			if (now.get(Calendar.YEAR) > year
					|| now.get(Calendar.MONTH) > month
					|| now.get(Calendar.DAY_OF_MONTH) > day + 6) {
				new UpdateLinkDialog(this, 1).startCheckInBackground();
			}
			break;

		case 0:
			if (now.get(Calendar.YEAR) > year
					|| now.get(Calendar.MONTH) > month) {
				new UpdateLinkDialog(this, 1).startCheckInBackground();
			}
			break;

		case 3:
			new UpdateLinkDialog(this, 1).startCheckInBackground();
			break;

		default:
			break;
		}
	}

	public final void registerTouchListeners() {
		// A view missing from the current layout throws, and the catch skips the remaining
		// registrations. The mount view is registered separately in refreshVolume.
		try {
			this.layoutHolder.getBackground().setOnLongClickListener(this);
			this.layoutHolder.getToolbarOption().setOnTouchListener(this);
			this.layoutHolder.getToolbarSearch().setOnTouchListener(this);
			this.layoutHolder.getToolbarMulti().setOnTouchListener(this);
			this.layoutHolder.getToolbarView().setOnTouchListener(this);
			this.layoutHolder.getToolbarLevelup().setOnTouchListener(this);
			this.layoutHolder.getAddressbar().setOnTouchListener(this);
			this.layoutHolder.getIdentity().setOnTouchListener(this);
		} catch (Exception e) {
			// Ignore
		}
	}

	public final void updateAddressBar() {
		// A plain prefix test, so any path under the storage root gets the sdcard icon.
		if (this.viewState.getDirectory().startsWith(this.storageRoot)) {
			this.layoutHolder.getAddressbarIcon().setBackgroundResource(
					R.drawable.icon_dir_sdcard);
		} else {
			this.layoutHolder.getAddressbarIcon().setBackgroundResource(
					R.drawable.icon_dir_root);
		}
		this.layoutHolder.getAddressbarPath().setText(
				this.viewState.getDirectory());
	}

	public final void updateCountLabel() {
		int files = 0;
		int folders = 0;
		// Counts folders and files in fileList for the info label; an empty list shows zero for
		// both.
		for (Iterator iterator = this.fileList.iterator(); iterator.hasNext();) {
			FileInfo f = (FileInfo) iterator.next();
			if (f.isDirectory()) {
				folders++;
			} else {
				files++;
			}
		}
		String folder = this.getString(R.string.fileExplorer_folder);
		String file = this.getString(R.string.fileExplorer_file);
		try {
			this.layoutHolder.getInformationContains().setText(
					file + files + "  " + folder + folders);
		} catch (Exception e) {
			// If setting the computed text throws, a retry shows zero for both counts.
			this.layoutHolder.getInformationContains().setText(
					file + "0" + "  " + folder + "0");
		}

	}

	public final void updateToolbar() {
		this.layoutHolder.getToolbarSearchIcon().setImageResource(
				R.drawable.icon_search);
		layoutHolder.getToolbarLevelupIcon().setBackgroundResource(
				R.drawable.icon_levelup);

		// Level-up is disabled at either top level, matched case-insensitively, and also while
		// multi-select is on.
		if (this.viewState.getDirectory().equalsIgnoreCase(this.storageRoot)
				|| this.viewState.getDirectory().equalsIgnoreCase(rootPath)
				|| this.multiSelectMode) {
			layoutHolder.getToolbarLevelupIcon().setBackgroundResource(
					R.drawable.icon_levelup_selected);
			layoutHolder.getToolbarLevelup().setEnabled(false);
		} else {
			layoutHolder.getToolbarLevelupIcon().setBackgroundResource(
					R.drawable.icon_levelup);
			layoutHolder.getToolbarLevelup().setEnabled(true);
		}

		if (this.multiSelectMode) {
			layoutHolder.getToolbarMultiIcon().setBackgroundResource(
					R.drawable.icon_select_more);
			layoutHolder.getToolbarMultiName().setText(
					R.string.fileExplorer_choice_multi);
		} else {
			layoutHolder.getToolbarMultiIcon().setBackgroundResource(
					R.drawable.icon_select_one);
			layoutHolder.getToolbarMultiName().setText(
					R.string.fileExplorer_choice_single);
		}

		switch (this.viewState.getLayout()) {
		case R.layout.fileexplorer_grid:
			layoutHolder.getToolbarViewIcon().setBackgroundResource(
					R.drawable.icon_layout_grid);
			layoutHolder.getToolbarViewName().setText(
					R.string.fileExplorer_view_grid);
			break;
		case R.layout.fileexplorer_list:
			layoutHolder.getToolbarViewIcon().setBackgroundResource(
					R.drawable.icon_layout_list);
			layoutHolder.getToolbarViewName().setText(
					R.string.fileExplorer_view_list);
			break;
		default:
			break;
		}
	}

	public final void updateUserIcon() {
		// Only "admin" and "user" change anything; any other value leaves the badge, mount button
		// and root state as they were.
		if (this.viewState.getUser().equals("admin")) {
			layoutHolder.getMount().setVisibility(View.VISIBLE);
			layoutHolder.getIdentityIcon().setBackgroundResource(
					R.drawable.icon_users_admin);
			layoutHolder.getIdentityName().setText(
					R.string.fileExplorer_admin);
			// Admin mode turns root on only when FileUtils reports it available, while user mode
			// turns it off unconditionally.
			if (this.fileUtils.isRootAvailable()) {
				this.fileUtils.enableRoot();
			}
		} else if (this.viewState.getUser().equals("user")) {
			layoutHolder.getMount().setVisibility(View.GONE);
			layoutHolder.getIdentityIcon().setBackgroundResource(
					R.drawable.icon_users_general);
			layoutHolder.getIdentityName().setText(
					R.string.fileExplorer_user);
			this.fileUtils.disableRoot();
		}
	}

	public final void refreshVolume() {

		// Update current volume
		File f = new File(this.viewState.getDirectory());
		this.mountManager.findMountPoint(f);
		MountPoint result = this.mountManager.findMountPoint(f);

		// Update writable button
		layoutHolder.getMount().setBackgroundResource(R.drawable.button_none);
		layoutHolder.getMount().setOnTouchListener(this);

		// Determine if result is in ignore list
		ArrayList ignore = new ArrayList();
		ignore.add("/acct");
		ignore.add("/data");
		ignore.add("/dev");
		// The storage root is listed too, so its mount mode cannot be changed from the button.
		ignore.add(this.storageRoot);
		ignore.add("/pds");
		ignore.add("/sys");

		// Loop
		for (Iterator iterator = ignore.iterator(); iterator.hasNext();) {
			String mount = (String) iterator.next();
			if (mount.equals(result.getMountPoint())) {
				layoutHolder.getMount().setBackgroundResource(
						R.drawable.button_selected);
				layoutHolder.getMount().setOnTouchListener(null);
				break;
			}
		}

		// Find the matching mount point entry
		List mountPoints = this.mountManager.getMountPoints();
		// currentVolume becomes the listed entry whose mount path equals the lookup result; if
		// none matches, the previous value is kept.
		for (Iterator iterator = mountPoints.iterator(); iterator.hasNext();) {
			MountPoint mp = (MountPoint) iterator.next();
			if (mp.getMountPoint().equals(result.getMountPoint())) {
				this.currentVolume = mp;
				break;
			}
		}

		// A mount counts as writable when its options string begins with "rw"; e.g. "rw,relatime"
		// shows the rw icon, and "ro,relatime" shows the ro icon.
		this.isWritable = this.currentVolume.getOptions().startsWith("rw");

		// Update
		if (this.isWritable) {
			layoutHolder.getMountIcon().setBackgroundResource(R.drawable.icon_rw);
		} else {
			layoutHolder.getMountIcon().setBackgroundResource(R.drawable.icon_ro);
		}
	}

	public final void levelUp() {
		String currentPath = null;
		do {
			if (this.viewState.getDirectory().equalsIgnoreCase(storageRoot)
					|| this.viewState.getDirectory().equalsIgnoreCase(rootPath)) {
				currentPath = this.viewState.getDirectory();
			}
			// The directory is cut at its last separator, e.g. "/sdcard/music" gives "/sdcard".
			// For "/sdcard" the separator is at index 0, which is bumped to 1, so the result is
			// "/" rather than an empty string.
			int index = this.viewState.getDirectory().lastIndexOf(
					File.separator);
			if (index == 0) {
				index = 1;
			}
			currentPath = this.viewState.getDirectory().substring(0, index);
			this.viewState.setDirectory(currentPath);
		} while (!new File(currentPath).exists());
		// The reload runs once, after the new directory has been stored in viewState.
		this.listController.reloadWithProgress();
	}
}
