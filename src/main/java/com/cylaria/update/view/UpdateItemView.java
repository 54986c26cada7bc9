/*
 * Inflates the update_list row layout once and keeps its choice text and image views, so an
 * adapter can set a row's label and selection mark without searching the layout again.
 */
package com.cylaria.update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class UpdateItemView {
	
	private View view = null;		//这是相应布局项目的视图对象。
	private TextView choiceText = null;
	private ImageView image = null;
	
	public UpdateItemView(Context context) {
		// Inflated with no parent, so the caller decides where the row is attached.
		view = LayoutInflater.from(context).inflate(R.layout.update_list, null);
		choiceText = (TextView) view.findViewById(R.id.update_choiceMode);
		image = (ImageView) view.findViewById(R.id.update_image);
	}
	
	public final View getView() {
		return view;
	}
	
	public final TextView getChoiceText() {
		return choiceText;
	}

	public final ImageView getImage() {
		return image;
	}
}
