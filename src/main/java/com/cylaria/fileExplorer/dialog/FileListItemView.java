/*
 * Inflates one row of the file list and caches the row container, the icon, and the name, size,
 * root and date texts. Each instance holds its own row tree, so a list adapter can create one per
 * row and fill the texts through the getters before returning getView.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class FileListItemView {
	private LayoutInflater inflater = null;
	private View view = null;
	private ListView listView = null;
	private LinearLayout layout = null;
	private ImageView icon = null;
	private TextView name = null;
	private TextView size = null;
	private TextView root = null;
	private TextView date = null;
	
	/**
	 * The inflater comes from the given context and is stored. The row is inflated detached (null
	 * root), so the list that receives it supplies its layout params.
	 */
	public FileListItemView(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.view = this.inflater.inflate(R.layout.fileexplorer_list_item, null);
		icon = (ImageView) view.findViewById(R.id.fileExplorer_list_icon);
		name = (TextView)view.findViewById(R.id.fileExplorer_list_name);
		size = (TextView)view.findViewById(R.id.fileExplorer_list_size);
		root = (TextView)view.findViewById(R.id.fileExplorer_list_root);
		date = (TextView)view.findViewById(R.id.fileExplorer_list_date);
		layout = (LinearLayout)view.findViewById(R.id.fileExplorer_list_layout);
	}
	
	public final LinearLayout getLayout() {
		return this.layout;
	}
	
	public final ImageView getIcon() {
		return this.icon;
	}
	
	public final TextView getName() {
		return this.name;
	}
	
	public final TextView getSize() {
		return this.size;
	}
	
	public final TextView getRoot() {
		return this.root;
	}
	
	public final TextView getDate() {
		return this.date;
	}

	public final View getView() {
		return this.view;
	}
}
