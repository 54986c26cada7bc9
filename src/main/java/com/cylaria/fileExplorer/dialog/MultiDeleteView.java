/*
 * Inflates the multi-delete confirmation layout and caches its title, a list view, and confirm and
 * cancel buttons with their labels. Callers fill the list through getListView, attach getView to a
 * dialog and wire the two buttons. The class itself holds no file data.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class MultiDeleteView {
	private View view = null;
	private TextView top = null;
	private LinearLayout sure = null;
	private TextView sureName = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;
	private ListView listView = null;
	
	/**
	 * Every lookup uses the freshly inflated tree. An id missing from the layout leaves its field
	 * null, and a mismatched widget type throws ClassCastException.
	 */
	public MultiDeleteView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_multidelete, null);
		top = (TextView)view.findViewById(R.id.fileExplorer_multiDelete_top);
		sure = (LinearLayout)view.findViewById(R.id.fileExplorer_multiDelete_sure);
		sureName = (TextView)view.findViewById(R.id.fileExplorer_multiDelete_sure_name);
		cancel = (LinearLayout)view.findViewById(R.id.fileExplorer_multiDelete_cancel);
		cancelName = (TextView)view.findViewById(R.id.fileExplorer_multiDelete_cancel_name);
		listView = (ListView)view.findViewById(R.id.fileExplorer_multiDelete_listView);
	}

	public final View getView() {
		return view;
	}

	public final LinearLayout getSure() {
		return sure;
	}

	public final TextView getSureName() {
		return sureName;
	}

	public final LinearLayout getCancel() {
		return cancel;
	}

	public final TextView getCancelName() {
		return cancelName;
	}

	public final ListView getListView() {
		return listView;
	}
}
