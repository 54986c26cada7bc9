/*
 * Inflates an explorer screen layout chosen by the caller and caches its widgets: the address bar,
 * the mount and identity controls, the file list and grid, the empty-state text, the information
 * lines and five toolbar entries. Every widget is looked up once in the constructor, so the
 * getters are plain field reads. They hand back the live widgets of the tree that getView returns.
 * Callers fill these widgets and attach listeners; this class holds no file data and does no work
 * of its own.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * Fields start null and are set only by the constructor. A field stays null when the inflated
 * layout has no view with the matching id.
 */
public final class FileExplorerLayout {
	private View view = null; 
	private RelativeLayout background = null;
	private LinearLayout addressbar = null;
	private ImageView addressbarIcon = null;
	private TextView addressbarPath = null;
	private LinearLayout mount = null;
	private ImageView mountIcon = null;
	private LinearLayout identity = null;
	private ImageView identityIcon = null;
	private TextView identityName = null;
	private TextView layoutNull = null;
	/**
	 * Both collection views are cached, the list here and the grid below. Each one is null if the
	 * supplied layout does not contain it.
	 */
	private ListView fileListView = null;
	private GridView fileGridView = null;
	private TextView informationRoot = null;
	private TextView informationContains = null;
	private LinearLayout toolbarSearch = null;
	private ImageView toolbarSearchIcon = null;
	private TextView toolbarSearchName = null;
	private LinearLayout toolbarView = null;
	private ImageView toolbarViewIcon = null;
	private TextView toolbarViewName = null;
	private LinearLayout toolbarOption = null;
	private ImageView toolbarOptionIcon = null;
	private TextView toolbarOptionName = null;
	private LinearLayout toolbarMulti = null;
	private ImageView toolbarMultiIcon = null;
	private TextView toolbarMultiName = null;
	private LinearLayout toolbarLevelup = null;
	private ImageView toolbarLevelupIcon = null;
	private TextView toolbarLevelupName = null;
	
	/**
	 * The layout argument is a layout resource id, and every lookup below runs against the tree it
	 * produces, so the same class serves any layout that reuses these ids. Inflating with a null
	 * root gives a detached view, and the root layout params from the XML are not applied until
	 * the view is added to a parent. A view whose id exists but whose type differs from the cast
	 * throws ClassCastException here, during construction.
	 */
	public FileExplorerLayout(Context context, final int layout) {
		view = LayoutInflater.from(context).inflate(layout, null);
		background = (RelativeLayout)view.findViewById(R.id.fileExplorer_background);
		fileGridView = (GridView)view.findViewById(R.id.fileExplorer_fileGridView);
		fileListView = (ListView)view.findViewById(R.id.fileExplorer_fileListView);
		layoutNull = (TextView)view.findViewById(R.id.fileExplorer_layout_null);
		informationRoot = (TextView)view.findViewById(R.id.fileExplorer_information_root);
		informationContains = (TextView)view.findViewById(R.id.fileExplorer_information_contains);
		addressbar = (LinearLayout)view.findViewById(R.id.fileExplorer_addressbar);
		addressbarIcon = (ImageView)view.findViewById(R.id.fileExplorer_addressbar_icon);
		addressbarPath = (TextView)view.findViewById(R.id.fileExplorer_addressbar_path);
		mount = (LinearLayout)view.findViewById(R.id.fileExplorer_mount);
		mountIcon = (ImageView)view.findViewById(R.id.fileExplorer_mount_icon);
		identity = (LinearLayout)view.findViewById(R.id.fileExplorer_identity);
		identityIcon = (ImageView)view.findViewById(R.id.fileExplorer_identity_icon);
		identityName = (TextView)view.findViewById(R.id.fileExplorer_identity_name);
		toolbarSearch = (LinearLayout)view.findViewById(R.id.fileExplorer_toolbar_search);
		toolbarSearchIcon = (ImageView)view.findViewById(R.id.fileExplorer_toolbar_search_icon);
		toolbarSearchName = (TextView)view.findViewById(R.id.fileExplorer_toolbar_search_name);
		toolbarView = (LinearLayout)view.findViewById(R.id.fileExplorer_toolbar_view);
		toolbarViewIcon = (ImageView)view.findViewById(R.id.fileExplorer_toolbar_view_icon);
		toolbarViewName = (TextView)view.findViewById(R.id.fileExplorer_toolbar_view_name);
		toolbarOption = (LinearLayout)view.findViewById(R.id.fileExplorer_toolbar_option);
		toolbarOptionIcon = (ImageView)view.findViewById(R.id.fileExplorer_toolbar_option_icon);
		toolbarOptionName = (TextView)view.findViewById(R.id.fileExplorer_toolbar_option_name);
		toolbarMulti = (LinearLayout)view.findViewById(R.id.fileExplorer_toolbar_multi);
		toolbarMultiIcon = (ImageView)view.findViewById(R.id.fileExplorer_toolbar_multi_icon);
		toolbarMultiName = (TextView)view.findViewById(R.id.fileExplorer_toolbar_multi_name);
		toolbarLevelup = (LinearLayout)view.findViewById(R.id.fileExplorer_toolbar_levelup);
		toolbarLevelupIcon = (ImageView)view.findViewById(R.id.fileExplorer_toolbar_levelup_icon);
		toolbarLevelupName = (TextView)view.findViewById(R.id.fileExplorer_toolbar_levelup_name);
	}
	
	/**
	 * Returns the root of the inflated tree. All other getters return descendants of it, so
	 * attaching this one view makes all of them visible.
	 */
	public final View getView() {
		return this.view;
	}
	
	/**
	 * Getters return the same instances on every call. Changing text, icons or listeners through
	 * them alters the displayed screen directly, with no copy in between.
	 */
	public final RelativeLayout getBackground() {
		return this.background;
	}
	
	public final LinearLayout getAddressbar() {
		return this.addressbar;
	}
	
	public final ImageView getAddressbarIcon() {
		return this.addressbarIcon;
	}
	
	public final TextView getAddressbarPath() {
		return this.addressbarPath;
	}
	
	public final LinearLayout getMount() {
		return this.mount;
	}
	
	public final ImageView getMountIcon() {
		return this.mountIcon;
	}
	
	public final LinearLayout getIdentity() {
		return this.identity;
	}
	
	public final ImageView getIdentityIcon() {
		return this.identityIcon;
	}
	
	public final TextView getIdentityName() {
		return this.identityName;
	}
	
	public final TextView getLayoutNull() {
		return this.layoutNull;
	}
	
	public final ListView getFileListView() {
		return this.fileListView;
	}
	
	public final GridView getFileGridView() {
		return this.fileGridView;
	}
	
	public final TextView getInformationContains() {
		return this.informationContains;
	}
	
	/**
	 * Each toolbar entry was looked up as a container LinearLayout plus an icon and a label. These
	 * getters expose the container and, for some entries, the icon or the label as well.
	 */
	public final LinearLayout getToolbarSearch() {
		return this.toolbarSearch;
	}
	
	public final ImageView getToolbarSearchIcon() {
		return this.toolbarSearchIcon;
	}
	
	public final LinearLayout getToolbarView() {
		return this.toolbarView;
	}
	
	public final ImageView getToolbarViewIcon() {
		return this.toolbarViewIcon;
	}
	
	public final TextView getToolbarViewName() {
		return this.toolbarViewName;
	}
	
	public final LinearLayout getToolbarOption() {
		return this.toolbarOption;
	}
	
	public final LinearLayout getToolbarMulti() {
		return this.toolbarMulti;
	}
	
	public final ImageView getToolbarMultiIcon() {
		return this.toolbarMultiIcon;
	}
	
	public final TextView getToolbarMultiName() {
		return this.toolbarMultiName;
	}
	
	public final LinearLayout getToolbarLevelup() {
		return this.toolbarLevelup;
	}
	
	public final ImageView getToolbarLevelupIcon() {
		return this.toolbarLevelupIcon;
	}
}
