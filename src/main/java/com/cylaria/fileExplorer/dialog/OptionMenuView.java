/*
 * Inflates the per-item options menu and caches its widgets in groups. These are a create group
 * with file and folder rows, an affix row with an inner selected layout, an other group with cut,
 * copy, delete and more rows, a cancel row, and the enclosing scroll view. The constructor
 * resolves all of them once. The getters return those instances so callers can show a group,
 * attach listeners or adjust labels. Most rows have a label text view that is cached alongside the
 * row.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class OptionMenuView {
	private View view = null;
	private ImageView icon = null;
	private TextView name = null;
	/**
	 * create and other are container layouts for whole groups. Setting the visibility of one
	 * container affects every row inside it in a single call.
	 */
	private LinearLayout create = null;
	private LinearLayout createFile = null;
	private TextView createFileName = null;
	private LinearLayout createFolder = null;
	private TextView createFolderName = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;
	private LinearLayout affix = null;
	private LinearLayout affixSelected = null;
	private TextView affixName = null;
	private LinearLayout other = null;
	private LinearLayout cut = null;
	private TextView cutName = null;
	private LinearLayout copy = null;
	private TextView copyName = null;
	private LinearLayout delete = null;
	private TextView deleteName = null;
	private LinearLayout more = null;
	private TextView moreName = null;
	private ScrollView scrollView = null;
	
	/**
	 * All lookups run on the freshly inflated, detached tree. A wrong widget type for an id throws
	 * ClassCastException here, and a missing id leaves the field null.
	 */
	public OptionMenuView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_option, null);
		name = (TextView)view.findViewById(R.id.fileExplorer_option_name);
		create = (LinearLayout)view.findViewById(R.id.fileExplorer_option_create);
		createFile = (LinearLayout)view.findViewById(R.id.fileExplorer_option_createFile);
		createFileName = (TextView)view.findViewById(R.id.fileExplorer_option_createFile_name);
		createFolder = (LinearLayout)view.findViewById(R.id.fileExplorer_option_createFolder);
		createFolderName = (TextView)view.findViewById(R.id.fileExplorer_option_createFolder_name);
		cancel = (LinearLayout)view.findViewById(R.id.fileExplorer_option_cancel);
		cancelName = (TextView)view.findViewById(R.id.fileExplorer_option_cancel_name);
		affix = (LinearLayout)view.findViewById(R.id.fileExplorer_option_affix);
		affixSelected = (LinearLayout)view.findViewById(R.id.fileExplorer_option_affix_selected);
		affixName = (TextView)view.findViewById(R.id.fileExplorer_option_affix_name);
		other = (LinearLayout)view.findViewById(R.id.fileExplorer_option_other);
		cut = (LinearLayout)view.findViewById(R.id.fileExplorer_option_cut);
		cutName = (TextView)view.findViewById(R.id.fileExplorer_option_cut_name);
		copy = (LinearLayout)view.findViewById(R.id.fileExplorer_option_copy);
		copyName = (TextView)view.findViewById(R.id.fileExplorer_option_copy_name);
		delete = (LinearLayout)view.findViewById(R.id.fileExplorer_option_delete);
		deleteName = (TextView)view.findViewById(R.id.fileExplorer_option_delete_name);
		more = (LinearLayout)view.findViewById(R.id.fileExplorer_option_more);
		moreName = (TextView)view.findViewById(R.id.fileExplorer_option_more_name);
		scrollView = (ScrollView)view.findViewById(R.id.fileExplorer_option_scrollView);
	}

	public final View getView() {
		return view;
	}

	public final LinearLayout getCreate() {
		return create;
	}

	public final LinearLayout getCreateFile() {
		return createFile;
	}
	
	public final LinearLayout getCreateFolder() {
		return createFolder;
	}

	/**
	 * Cancel is exposed together with its label, so callers can set its text as well as its click
	 * handler.
	 */
	public final LinearLayout getCancel() {
		return cancel;
	}

	public final TextView getCancelName() {
		return cancelName;
	}

	public final LinearLayout getAffix() {
		return affix;
	}

	public final LinearLayout getAffixSelected() {
		return affixSelected;
	}

	public final LinearLayout getOther() {
		return other;
	}

	public final LinearLayout getCut() {
		return cut;
	}

	public final LinearLayout getCopy() {
		return copy;
	}

	public final LinearLayout getDelete() {
		return delete;
	}

	public final LinearLayout getMore() {
		return more;
	}

	/**
	 * Returns the scroll container around the groups. Callers can scroll it, for example back to
	 * the top, when the menu is shown again.
	 */
	public final ScrollView getScrollView() {
		return scrollView;
	}
}
