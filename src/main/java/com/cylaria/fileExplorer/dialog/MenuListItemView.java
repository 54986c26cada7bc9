/*
 * Inflates one menu row and exposes its root and its single text view. A menu list can create one
 * instance per entry and set its label through getItem.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class MenuListItemView {
	private View view = null;
	private TextView item = null;

	public MenuListItemView(Context context) {
		this.view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_menu_list, null);
		this.item = (TextView)this.view.findViewById(R.id.fileExplorer_menu_listItem);
	}

	public final View getView() {
		return view;
	}

	public final TextView getItem() {
		return item;
	}
}
