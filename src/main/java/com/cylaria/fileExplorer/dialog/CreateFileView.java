/*
 * Inflates the create-file layout once per instance and keeps references to its title, its text
 * input, and the confirm and cancel buttons with their labels. Callers attach the root from
 * getView to a dialog, then use the getters to read the typed text and to wire clicks. Each getter
 * returns the same widget that was found at construction.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CreateFileView {
	private View view = null;
	private TextView top = null;
	private EditText keyword = null;
	private LinearLayout sure = null;
	private TextView sureName = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;
	
	/**
	 * Passing null as the root inflates a detached tree, so the caller must add the result of
	 * getView to a window or parent before it can be shown.
	 */
	public CreateFileView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_createfile, null);
		top = (TextView)view.findViewById(R.id.fileExplorer_createFile_top);
		keyword = (EditText)view.findViewById(R.id.fileExplorer_createFile_keyword);
		sure = (LinearLayout)view.findViewById(R.id.fileExplorer_createFile_sure);
		sureName = (TextView)view.findViewById(R.id.fileExplorer_createFile_sure_name);
		cancel = (LinearLayout)view.findViewById(R.id.fileExplorer_createFile_cancel);
		cancelName = (TextView)view.findViewById(R.id.fileExplorer_createFile_cancel_name);
	}

	public final View getView() {
		return view;
	}

	public final EditText getKeyword() {
		return keyword;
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
