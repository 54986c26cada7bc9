/*
 * Lets the user pick between the grid and list layouts, which are stored in Preferences. display
 * highlights the saved layout. On press, onTouch highlights a choice. On release it either just
 * closes the dialog, when that layout is already saved, or flips the saved value through
 * toggleLayout, which rebuilds the explorer.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.LayoutChoiceHolder;

public final class LayoutDialog extends Dialog implements View.OnTouchListener {
	private FileExplorer explorer = null;
	private LayoutChoiceHolder views = null;
	private Preferences preferences = null;

	public LayoutDialog(FileExplorer parent){
		super(parent, R.style.customDialog);
		explorer = parent;
		views = new LayoutChoiceHolder(parent);
		// Creating Preferences writes the defaults, including the list layout, the first time it
		// runs.
		preferences = new Preferences(parent);
	}
	
	public final void display() {
		// set UI
		setContentView(views.getRootView());
		this.show();
		// A saved value that matches neither layout leaves both choices unhighlighted.
		switch (preferences.getLayout()) {
		case R.layout.fileexplorer_grid: {
			views.getGridChoice().setBackgroundResource(R.drawable.choice_selected);
			views.getListChoice().setBackgroundResource(R.drawable.choice_none);
			break;
		}
		case R.layout.fileexplorer_list: {
			views.getGridChoice().setBackgroundResource(R.drawable.choice_none);
			views.getListChoice().setBackgroundResource(R.drawable.choice_selected);
			break;
		}
		}
		views.getListLayout().setOnTouchListener(this);
		views.getGridLayout().setOnTouchListener(this);
		this.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Flips between the two layouts, then calls explorer.initialize() so the new layout takes
	 * effect. Any other saved value is left unchanged, but the explorer is still reinitialized.
	 */
	private void toggleLayout () {
		switch (preferences.getLayout()) {
		case R.layout.fileexplorer_grid: {
			preferences.setLayout(R.layout.fileexplorer_list);
			break;
		}
		case R.layout.fileexplorer_list: {
			preferences.setLayout(R.layout.fileexplorer_grid);
			break;
		}
		}
		explorer.initialize();
	}
	
	
	/**
	 * Consumes every event, which keeps ACTION_UP coming after ACTION_DOWN. Example: with the list
	 * layout saved, releasing on the grid choice toggles to grid and then dismisses.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (view.getId()) {
		case R.id.fileExplorer_layout_grid: {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				views.getGridChoice().setBackgroundResource(R.drawable.choice_selected);
				views.getListChoice().setBackgroundResource(R.drawable.choice_none);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				switch (preferences.getLayout()) {
				case R.layout.fileexplorer_grid: {
					dismiss();
					break;
				}
				case R.layout.fileexplorer_list: {
					toggleLayout();
					dismiss();
					break;
				}
				}
			}
			break;
		}
		case R.id.fileExplorer_layout_list: {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				views.getGridChoice().setBackgroundResource(R.drawable.choice_none);
				views.getListChoice().setBackgroundResource(R.drawable.choice_selected);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				switch (preferences.getLayout()) {
				case R.layout.fileexplorer_grid: {
					toggleLayout();
					dismiss();
					break;
				}
				case R.layout.fileexplorer_list: {
					dismiss();
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		}
		return true;
	}

}
