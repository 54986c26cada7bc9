/*
 * Inflates the switch-root confirmation layout and caches its determine and close buttons with
 * their labels. Callers attach getView to a dialog, set the labels if needed and wire the two
 * buttons. The class keeps no state beyond these widget references, all resolved once in the
 * constructor.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class SwitchRootView {
	private View view = null;
	private LinearLayout determine = null;
	private TextView determineName = null;
	private LinearLayout close = null;
	private TextView closeName = null;
	
	/**
	 * A missing id leaves its field null.
	 */
	public SwitchRootView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_switch_root, null);
		determine = (LinearLayout)view.findViewById(R.id.fileExplorer_switch_root_determine);
		determineName = (TextView)view.findViewById(R.id.fileExplorer_switch_root_determine_name);
		close = (LinearLayout)view.findViewById(R.id.fileExplorer_switch_root_close);
		closeName = (TextView)view.findViewById(R.id.fileExplorer_switch_root_close_name);
	}

	public final View getView() {
		return view;
	}

	public final LinearLayout getDetermine() {
		return determine;
	}

	public final TextView getDetermineName() {
		return determineName;
	}

	public final LinearLayout getClose() {
		return close;
	}

	public final TextView getCloseName() {
		return closeName;
	}
}
