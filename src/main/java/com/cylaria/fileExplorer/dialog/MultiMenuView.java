/*
 * Inflates the menu shown when several files are selected and caches a scroll container plus six
 * entries: affix, zip, cut, copy, delete and cancel. Each entry is a row with a label, and affix
 * and zip also have an inner selected layout. The constructor performs all lookups once, and the
 * getters then hand out those same widgets so callers can attach click listeners and change their
 * appearance. No behaviour lives here; the actions belong to whoever wires the rows.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class MultiMenuView {
	private View view = null;
	private ScrollView scrollView = null;
	private LinearLayout affix = null;
	/**
	 * These are looked up under their own ids inside the layout, so their visibility or background
	 * can be set independently of the affix and zip rows.
	 */
	private LinearLayout affixSelected = null;
	private TextView affixName = null;
	private LinearLayout zip = null;
	private LinearLayout zipSelected = null;
	private TextView zipName = null;
	private LinearLayout cut = null;
	private TextView cutName = null;
	private LinearLayout copy = null;
	private TextView copyName = null;
	private LinearLayout delete = null;
	private TextView deleteName = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;

	/**
	 * Lookups go through the inflated root. A missing id yields a null field, and a wrong widget
	 * type throws ClassCastException at construction.
	 */
	public MultiMenuView(Context context) {
		this.view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_multimenu, null);
		this.scrollView = (ScrollView)view.findViewById(R.id.fileExplorer_multiMenu_scrollView);
		this.affix = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_affix);
		this.affixSelected = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_affix_selected);
		this.affixName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_affix_name);
		this.zip = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_zip);
		this.zipSelected = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_zip_selected);
		this.zipName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_zip_name);
		this.cut = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_cut);
		this.cutName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_cut_name);
		this.copy = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_copy);
		this.copyName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_copy_name);
		this.delete = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_delete);
		this.deleteName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_delete_name);
		this.cancel = (LinearLayout)view.findViewById(R.id.fileExplorer_multiMenu_cancel);
		this.cancelName = (TextView)view.findViewById(R.id.fileExplorer_multiMenu_cancel_name);
	}

	public final View getView() {
		return view;
	}

	/**
	 * Returns the scroll container that wraps the entries, letting callers scroll or resize the
	 * menu as a whole.
	 */
	public final ScrollView getScrollView() {
		return scrollView;
	}

	public final LinearLayout getAffix() {
		return affix;
	}

	public final LinearLayout getAffixSelected() {
		return affixSelected;
	}

	public final LinearLayout getZip() {
		return zip;
	}

	public final LinearLayout getZipSelected() {
		return zipSelected;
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

	public final LinearLayout getCancel() {
		return cancel;
	}

	public final TextView getCancelName() {
		return cancelName;
	}
}
