/*
 * Drives the new-folder dialog: showCreateFolder opens it with a suggested name in the explorer's
 * current directory, onTextChanged restyles the confirm button as the name is edited, and onTouch
 * handles the name field and both buttons. The folder itself is created by a CreateFolderThread,
 * which reads this object's package-private fields (nameInput, newFolder, nameValid, handler,
 * fileOps and the two hints). That thread reports back through the ActionHandler built here.
 * showCreateFolder must run before any touch or text event, since it sets dialog and nameInput.
 */
package com.cylaria.fileExplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cylaria.fileExplorer.dialog.CreateFolderView;
import com.cylaria.storage.FileUtils;

import java.io.File;

public final class CreateFolderDialog implements TextWatcher, View.OnTouchListener {
	
	FileExplorer explorer = null;
	
	private CreateFolderView views = null;
	
	EditText nameInput = null;
	
	AlertDialog dialog = null;
	
	FileUtils fileOps = null;
	
	String warningHint = null;
	
	String inputHint = null;
	
	boolean nameValid = true;
	
	/**
	 * True until the first touch on the name field ends, so only the first tap wipes the suggested
	 * name.
	 */
	private boolean clearOnTouch = true;
	
	/**
	 * Starts as the suggested default; CreateFolderThread later replaces it with the file for the
	 * typed name.
	 */
	File newFolder = null;
	
	ActionHandler handler = null;
	
	public CreateFolderDialog(FileExplorer explorer) {
		this.explorer = explorer;
		fileOps = explorer.getFileUtils();
		views = new CreateFolderView(explorer);
		inputHint = explorer.getString(R.string.fileExplorer_createFolder_inputName);
		warningHint = explorer.getString(R.string.fileExplorer_createFolder_warning);
		handler = new ActionHandler(this);
	}
	
	private void highlightSureButton() {
		views.getSureLayout().setBackgroundResource(R.drawable.button_selected);
		views.getSureName().setTextColor(Color.WHITE);
	}
	
	private void resetSureButton() {
		views.getSureLayout().setBackgroundResource(R.drawable.button_none);
		views.getSureName().setTextColor(0xFF24364F);
	}
	
	public final void showCreateFolder() {
		dialog = new AlertDialog.Builder(explorer).create();
		dialog.setView(explorer.getLayoutInflater().inflate(R.layout.fileexplorer_createfolder, null));
		dialog.show();
		// The dialog is shown with an inflated layout first, then its window content is swapped
		// for the CreateFolderView root, whose controls get the listeners below.
		dialog.getWindow().setContentView(views.getRoot());
		
		String folderName = explorer.getString(R.string.fileExplorer_createFolder);
		newFolder = new File(explorer.getViewState().getDirectory(), folderName);
		// The localized default name in the current directory is passed through
		// FileUtils.nextAvailableFile, and the resulting base name is what the user sees.
		newFolder = FileUtils.nextAvailableFile(newFolder);
		String newName = FileUtils.getBaseName(newFolder);
		nameInput = views.getKeyword();
		nameInput.setText(newName);
		
		
		// Listeners are attached only after setText, so filling in the suggested name does not
		// fire onTextChanged.
		views.getSureLayout().setOnTouchListener(this);
		views.getCancelLayout().setOnTouchListener(this);
		views.getKeyword().addTextChangedListener(this);
		views.getKeyword().setOnTouchListener(this);
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// A non-empty name gets the normal confirm button; an emptied field gets the highlighted
		// style and the input hint.
		if (nameInput.getText().length() > 0) {
			resetSureButton();
		} else {
			highlightSureButton();
			nameInput.setHint(inputHint);
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.fileExplorer_createFolder_keyword:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (clearOnTouch) {
					nameInput.setText(null);
				}
				InputMethodManager imm = (InputMethodManager) explorer.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Returning true below consumes the touch, so the field's own touch handling is
				// skipped and the keyboard is toggled here by hand on each press.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				clearOnTouch = false;
			}
			break;
		case R.id.fileExplorer_createFolder_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The pressed style is only shown when there is a name; the release still starts
				// the thread, which does nothing for an empty name.
				if (nameInput != null && nameInput.getText().toString().length() != 0) {
					highlightSureButton();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				resetSureButton();
				// Validation, the conflict check and directory creation all run on this background
				// thread, not on the touch handler's thread.
				CreateFolderThread thread = new CreateFolderThread(this);
				thread.start();
			}
			break;
		case R.id.fileExplorer_createFolder_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				views.getCancelName().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				views.getCancelName().setTextColor(0xFF24364F);
				InputMethodManager imm = (InputMethodManager) explorer.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden through the name field's window token before the dialog
				// is dismissed.
				imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
				dialog.dismiss();
			}
			break;
		default:
			break;
		}
		// Every touch is reported as consumed, so none of these views gets its default click or
		// focus handling.
		return true;
	}
}
