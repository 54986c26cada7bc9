/*
 * Activity that lists the entries of the archive named by the intent's path extra, and lets the
 * user check entries, extract the checked ones and move up a level. onCreate builds the loader,
 * adapter, preferences store and navigator before the view holder, then shows the path and asks
 * the loader to load it; loadItems later receives the entries and binds them to the list. The
 * package-private items, path, navigator and selectedItem fields are shared with ItemClickListener
 * and the other helpers in this package.
 */
package com.cylaria.packExplorer;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.cylaria.fileExplorer.R;
import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;

import java.util.ArrayList;

public class PackExplorer extends Activity implements View.OnTouchListener {
	private PackExplorerListLayout holder = null; // Views of the activity
	/**
	 * Raw list of PackItem entries; code here casts each element when it reads one.
	 */
	ArrayList items = null; // Entries of the archive
	private PackLoader loader = null;
	private PackAdapter adapter; // List adapter
	private FileUtils fileUtils = null; // File utility
	private PrefsStore helper = null;
	String path = null; // Intent path
	private UnzipDialog2 unzipDialog = null; // Unzip progress dialog

	PackController navigator = null; // Archive navigator
	/**
	 * Set by ItemClickListener on every click; it is null until the first click, and
	 * updatePathText then falls back to path.
	 */
	PackItem selectedItem = null; // Last clicked entry

	public final PackExplorerListLayout getHolder() {
		return holder;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final ArrayList getItems() {
		return items;
	}

	/*
	 * After obtained the contents of the data we need to set the adapter
	 */
	public final void loadItems(ArrayList items) {
		this.items = items;
		// A new listener is attached on each call, replacing the previous one.
		holder.getFileListView().setOnItemClickListener(new ItemClickListener(this));
		adapter.setEntries(items); // Ok, we've got contents, set 'em here
		holder.getFileListView().setAdapter(adapter);
	}

	public final PackAdapter getAdapter() {
		return this.adapter;
	}

	public final FileUtils getFileUtils() {
		return this.fileUtils;
	}

	public final PrefsStore getHelper() {
		return this.helper;
	}

	/**
	 * Toolbar touches reach onTouch only after this has run; onCreate does not call it.
	 */
	public final void registerListeners() {
		holder.getChoiceToolbar().setOnTouchListener(this);
		holder.getUnzipToolbar().setOnTouchListener(this);
		holder.getLevelUpToolbar().setOnTouchListener(this);
	}

	public final void updatePathText() {
		if (selectedItem == null) {
			holder.getAddressPath().setText(path);
		} else {
			holder.getAddressPath().setText(selectedItem.getPath());
		}
	}

	public final void updateToolbarIcons() {
		holder.getChoiceIcon().setBackgroundResource(R.drawable.pack_choice_selected);
		holder.getUnzipIcon().setBackgroundResource(R.drawable.pack_unzip_none);
		holder.getLevelUpIcon().setBackgroundResource(R.drawable.icon_levelup);
	}

	/*
	 * Create a newly-created PackExplorer activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turn off the window's title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Instantiate variables
		this.items = new ArrayList();
		this.loader = new PackLoader(this);
		this.adapter = new PackAdapter(this);
		this.fileUtils = new FileUtils();
		this.path = this.getIntent().getStringExtra("path");
		this.helper = new PrefsStore(this);
		this.navigator = new PackController(this);

		this.holder = new PackExplorerListLayout(this);
		// Set the content view as the layout
		setContentView(this.holder.getRoot());

		holder.getAddressPath().setText(this.path);

		this.loader.load(path);
	}

	/*
	 * Pack Explorer Control Buttons
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.packExplorer_toolbar_choice:
			// Pressed down
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.getChoiceToolbar().setBackgroundResource(R.drawable.app_background_selected);
			}
			// Pressed up
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				holder.getChoiceToolbar().setBackgroundDrawable(null);

				// Choose all files.
				if (adapter.getCheckedEntries().size() < items.size()) {
					for (int i = 0; i < items.size(); i++) {
						if (!adapter.getCheckedEntries().contains(items.get(i))) {
							adapter.getCheckedEntries().add((PackItem) items.get(i));
							((PackItem) items.get(i)).setChecked(true);
						}
					}
					// Called once after the loop rather than once per entry.
					loader.refresh();
				}
				// Cancel all files.
				else if (adapter.getCheckedEntries().size() == items.size()) {
					for (int i = 0; i < items.size(); i++) {
						if (adapter.getCheckedEntries().contains(items.get(i))) {
							adapter.getCheckedEntries().remove((PackItem) items.get(i));
							((PackItem) items.get(i)).setChecked(false);
						}
					}
					loader.refresh();
				}
			}
			break;
		case R.id.packExplorer_toolbar_unZip:
			// Pressed down
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.getUnzipToolbar().setBackgroundResource(R.drawable.app_background_selected);
			}
			// Pressed up
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				holder.getUnzipToolbar().setBackgroundDrawable(null);
				// Unzip check files.
				if (adapter.getCheckedEntries().size() > 0) {
					unzipDialog = new UnzipDialog2(this);
					unzipDialog.show(adapter.getCheckedEntries(), path);
				}
			}
			break;
		case R.id.packExplorer_toolbar_levelup:
			// Pressed down
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.getLevelUpToolbar().setBackgroundResource(R.drawable.app_background_selected);
			}
			// Pressed up
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				holder.getLevelUpToolbar().setBackgroundDrawable(null);

				// updateTitle is called after goUp so it sees the level that goUp leaves.
				navigator.goUp();
				navigator.updateTitle();
			}
			break;
		}
		// Returning true consumes every event, so the ACTION_UP of each press is delivered here
		// after its ACTION_DOWN.
		return true;
	}
}
