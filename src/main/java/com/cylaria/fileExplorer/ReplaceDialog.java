/*
 * Asks whether an existing item should be replaced by an incoming one, showing the thumbnail, name
 * and modification time of the target and of the source side by side. The caller reads isConfirmed
 * and isReplaceAll once the dialog closes: confirm sets the first true, cancel sets it false, and
 * the all choice toggles the second. showReplacePrompt resets both flags each time it is called.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.ReplacementView;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

public final class ReplaceDialog extends Dialog implements View.OnTouchListener {

	private FileExplorer explorer = null;

	private ReplacementView views = null;

	private FormatUtils dateFormatter = null;

	private FileInfo source = null;

	private FileInfo target = null;

	@SuppressWarnings("unused")
	private ArrayList sourceItems = null;

	@SuppressWarnings("unused")
	private ArrayList targetItems = null;

	/**
	 * Flipped by each press on the all choice and read through isReplaceAll.
	 */
	private boolean isAll = false;

	/**
	 * Only a release on the confirm button sets this true; closing the dialog any other way leaves
	 * the false set by showReplacePrompt.
	 */
	private boolean isConfirm = false;

	public ReplaceDialog(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		views = new ReplacementView(explorer);
		dateFormatter = new FormatUtils();
	}

	public final void showReplacePrompt(FileInfo source, FileInfo target) {
		this.source = source;
		this.target = target;
		this.isAll = false;
		isConfirm = false;
		setContentView(views.getView());
		show();

		views.getCancel().setOnTouchListener(this);
		views.getSure().setOnTouchListener(this);
		views.getAll().setOnTouchListener(this);
		// The original views show the target, the item already in place; the plain views below
		// show the source.
		views.getOriginalIcon().setImageBitmap(target.getThumbnail());
		views.getOriginalName().setText(target.getName());
		views.getOriginalData().setText(FormatUtils.formatTimestamp(target.getFile().lastModified()));
		views.getIcon().setImageBitmap(source.getThumbnail());
		views.getName().setText(source.getName());
		views.getData().setText(FormatUtils.formatTimestamp(source.getFile().lastModified()));
	}

	public final boolean isConfirmed() {
		return isConfirm;
	}

	public final boolean isReplaceAll() {
		return isAll;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.fileExplorer_replacement_all:
			// The toggle happens on ACTION_DOWN only, so one press flips the choice once rather
			// than twice.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (isAll) {
					views.getAllChoice().setBackgroundResource(R.drawable.choice_none);
					isAll = false;
				} else {
					views.getAllChoice().setBackgroundResource(R.drawable.choice_selected);
					isAll = true;
				}

			}
			break;
		case R.id.fileexplorer_replacement_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getSure().setBackgroundResource(R.drawable.button_selected);
				views.getSureName().setTextColor(Color.WHITE);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getSure().setBackgroundResource(R.drawable.button_none);
				views.getSureName().setTextColor(0xFF24364F);
				// Set before dismiss so that anything reacting to the dismissal already sees the
				// answer.
				isConfirm = true;
				dismiss();
			}
			break;
		case R.id.fileexplorer_replacement_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getCancel().setBackgroundResource(R.drawable.button_selected);
				views.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getCancel().setBackgroundResource(R.drawable.button_none);
				views.getCancelName().setTextColor(0xFF24364F);
				isConfirm = false;
				dismiss();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
