/*
 * Inflates the pack explorer list screen once and keeps references to its views so callers can
 * reach them through getters instead of repeated lookups. The constructor does every lookup from
 * the inflated root, so each getter returns the same view instance for the life of this object.
 * The caller must still add the root to a window or container, because inflation is done without a
 * parent.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 文件管理器列表模式界面
 */
public final class PackExplorerListLayout {

	/**
	 * Top of the inflated tree; every other field is a descendant found inside it.
	 */
	private View root = null;

	private RelativeLayout background = null;

	private LinearLayout addressBar = null;
	private ImageView addressBarIcon = null;
	private TextView addressPath = null;

	private TextView emptyText = null;

	private ListView fileListView = null;

	private LinearLayout choiceToolbar = null;
	private ImageView choiceIcon = null;
	private TextView choiceName = null;

	private LinearLayout unzipToolbar = null;
	private ImageView unzipIcon = null;
	private TextView unzipName = null;

	private LinearLayout levelUpToolbar = null;
	private ImageView levelUpIcon = null;
	private TextView levelUpName = null;
	
	//===============================================================//
	//                             方法                              //
	//===============================================================//
	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public PackExplorerListLayout(Context context) {
		// With a null parent, the layout params written on the XML root are not applied until the
		// caller places the view into a container.
		LayoutInflater inflater = LayoutInflater.from(context);
		/* 根布局 */
		root = inflater.inflate(R.layout.packexplorer_list, null);
		/* 背景 */
		background = (RelativeLayout) root.findViewById(R.id.packExplorer_background);
		/* 地址栏 */
		addressBar = (LinearLayout) root.findViewById(R.id.packExplorer_addressbar);
		// Each cast throws ClassCastException if the matching view type in the layout resource is
		// changed, so the XML and these casts must change together.
		addressBarIcon = (ImageView) root.findViewById(R.id.packExplorer_addressbar_icon);
		addressPath = (TextView) root.findViewById(R.id.packExplorer_addressbar_path);
		/* TextView */
		emptyText = (TextView) root.findViewById(R.id.packExplorer_layout_null);
		/* 列表 */
		fileListView = (ListView) root.findViewById(R.id.packExplorer_fileListView);
		/* 选择 */
		choiceToolbar = (LinearLayout) root.findViewById(R.id.packExplorer_toolbar_choice);
		// The choice, unzip and level-up toolbars each pair a clickable LinearLayout with an icon
		// and a name label. Touch handling belongs on the container, and the icon getters let
		// callers change its image.
		choiceIcon = (ImageView) root.findViewById(R.id.packExplorer_toolbar_choice_icon);
		choiceName = (TextView) root.findViewById(R.id.packExplorer_toolbar_choice_name);
		/* 解压 */
		unzipToolbar = (LinearLayout) root.findViewById(R.id.packExplorer_toolbar_unZip);
		unzipIcon = (ImageView) root.findViewById(R.id.packExplorer_toolbar_unZip_icon);
		unzipName = (TextView) root.findViewById(R.id.packExplorer_toolbar_unZip_name);
		/* 向上 */
		levelUpToolbar = (LinearLayout) root.findViewById(R.id.packExplorer_toolbar_levelup);
		levelUpIcon = (ImageView) root.findViewById(R.id.packExplorer_toolbar_levelup_icon);
		levelUpName = (TextView) root.findViewById(R.id.packExplorer_toolbar_levelup_name);
	}
	
	//===============================================================//
	//                            获取方法                           //
	//===============================================================//

	public final View getRoot() {
		// The view to place on screen; the getters below return children of it that are already
		// wired.
		return root;
	}

	public final TextView getAddressPath() {
		return addressPath;
	}

	public final TextView getEmptyText() {
		return emptyText;
	}

	public final ListView getFileListView() {
		return fileListView;
	}
	
	public final LinearLayout getChoiceToolbar() {
		return choiceToolbar;
	}

	public final ImageView getChoiceIcon() {
		return choiceIcon;
	}

	public final LinearLayout getUnzipToolbar() {
		return unzipToolbar;
	}

	public final ImageView getUnzipIcon() {
		return unzipIcon;
	}

	public final LinearLayout getLevelUpToolbar() {
		return levelUpToolbar;
	}

	public final ImageView getLevelUpIcon() {
		return levelUpIcon;
	}

}
