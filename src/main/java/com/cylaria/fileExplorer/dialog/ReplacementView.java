/*
 * Inflates a replacement dialog that shows an original entry and a second entry side by side, each
 * with an icon, a name and a data text. It also holds an apply-to-all row and confirm and cancel
 * buttons. Callers fill both entries through the getters before showing getView, update the all
 * choice image when that row is clicked, and attach handlers to the two buttons.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class ReplacementView {
	private View view = null;
	private TextView top = null;
	private ImageView originalIcon = null;
	private TextView originalName = null;
	private TextView originalData = null;
	private ImageView icon = null;
	private TextView name = null;
	private TextView data = null;
	/**
	 * all is the row and allChoice is its indicator image. The class keeps no boolean for this
	 * choice, so the caller must track the state itself.
	 */
	private LinearLayout all = null;
	private ImageView allChoice = null;
	private LinearLayout sure = null;
	private TextView sureName = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;
	
	/**
	 * The ids mix the fileexplorer_ and fileExplorer_ prefixes. Each one must match the layout's
	 * id exactly, case included, or findViewById returns null.
	 */
	public ReplacementView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_replacement, null);
		top = (TextView)view.findViewById(R.id.fileexplorer_replacement_top);
		originalIcon = (ImageView)view.findViewById(R.id.fileExplorer_replacement_original_icon);
		originalName = (TextView)view.findViewById(R.id.fileExplorer_replacement_original_name);
		originalData = (TextView)view.findViewById(R.id.fileExplorer_replacement_original_data);
		icon = (ImageView)view.findViewById(R.id.fileExplorer_replacement_icon);
		name = (TextView)view.findViewById(R.id.fileExplorer_replacement_name);
		data = (TextView)view.findViewById(R.id.fileExplorer_replacement_data);
		all = (LinearLayout)view.findViewById(R.id.fileExplorer_replacement_all);
		allChoice = (ImageView)view.findViewById(R.id.fileExplorer_replacement_all_choice);
		sure = (LinearLayout)view.findViewById(R.id.fileexplorer_replacement_sure);
		sureName = (TextView)view.findViewById(R.id.fileexplorer_replacement_sure_name);
		cancel = (LinearLayout)view.findViewById(R.id.fileexplorer_replacement_cancel);
		cancelName = (TextView)view.findViewById(R.id.fileexplorer_replacement_cancel_name);
	}
	
	public final View getView() {
		return this.view;
	}
	
	public final ImageView getOriginalIcon() {
		return originalIcon;
	}
	
	public final TextView getOriginalName() {
		return originalName;
	}
	
	public final TextView getOriginalData() {
		return originalData;
	}

	public final ImageView getIcon() {
		return icon;
	}

	public final TextView getName() {
		return name;
	}

	public final TextView getData() {
		return data;
	}

	public final LinearLayout getAll() {
		return all;
	}

	public final ImageView getAllChoice() {
		return allChoice;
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
}
