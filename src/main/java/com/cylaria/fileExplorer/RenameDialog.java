/*
 * Renames one file: showRenameDialog fills the dialog with the file's current name, onTextChanged
 * restyles the confirm button and hint as the text changes, and onTouch validates the name and
 * moves the file on release of the confirm button. Validation uses the same name pattern as folder
 * creation and runs on the touch handler's thread. The nameValid flag carries a failed check to
 * updateHint, which turns it into a warning hint. showRenameDialog must run first, since it sets
 * item, renameDialog and nameInput.
 */
package com.cylaria.fileExplorer;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cylaria.fileExplorer.dialog.RenameHolder;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

import java.io.File;

public final class RenameDialog implements TextWatcher, View.OnTouchListener {

	private FileExplorer explorer = null;

	private AlertDialog renameDialog = null;

	private RenameHolder renameViews = null;

	private FileInfo item = null;

	private EditText nameInput = null;

	private String warningHint = null;

	private String inputHint = null;

	/**
	 * Set false by a failed check on confirm and set back to true by updateHint once the warning
	 * is shown.
	 */
	private boolean nameValid = true;

	public RenameDialog(FileExplorer explorer) {
		this.explorer = explorer;
		renameViews = new RenameHolder(explorer);
		inputHint = explorer.getString(R.string.fileExplorer_rename_inputName);
		warningHint = explorer.getString(R.string.fileExplorer_rename_warning);
	}

	private void updateHint() {
		if (nameValid) {
			renameViews.getEditText().setHint(inputHint);
		} else {
			// Reset before clearing the text: setText("") fires onTextChanged, which calls
			// updateHint again, and with the flag already true that nested call only sets the
			// input hint, which the warning hint below then overrides.
			nameValid = true;
			renameViews.getEditText().setText("");
			renameViews.getEditText().setHint(warningHint);
		}
	}

	private void highlightSureButton() {
		renameViews.getSureLayout().setBackgroundResource(R.drawable.button_selected);
		renameViews.getSureNameText().setTextColor(Color.WHITE);
	}

	private void resetSureButton() {
		renameViews.getSureLayout().setBackgroundResource(R.drawable.button_none);
		renameViews.getSureNameText().setTextColor(0xFF24364F);
	}

	public final void showRenameDialog(FileInfo file) {
		item = file;
		renameDialog = new AlertDialog.Builder(explorer).create();
		// The search layout is only a placeholder; once shown, the window content is replaced by
		// the RenameHolder root.
		renameDialog.setView(explorer.getLayoutInflater().inflate(R.layout.fileexplorer_search, null));
		renameDialog.show();
		renameDialog.getWindow().setContentView(renameViews.getRootView());

		nameInput = renameViews.getEditText();
		// The current name is filled in before the text listener is added, so it does not trigger
		// onTextChanged.
		nameInput.setText(file.getFile().getName());
		// The holder's title and confirm labels are set to the rename text here.
		renameViews.getTopText().setText(R.string.fileExplorer_rename);
		renameViews.getSureNameText().setText(R.string.fileExplorer_rename);
		renameViews.getEditText().addTextChangedListener(this);

		// listener for buttons
		renameViews.getSureLayout().setOnTouchListener(this);
		renameViews.getCancelLayout().setOnTouchListener(this);
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (renameViews.getEditText().getText().length() > 0) {
			resetSureButton();
		} else {
			highlightSureButton();
			updateHint();
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.fileExplorer_rename_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (nameInput != null && !nameInput.getText().toString().equals("")) {
					highlightSureButton();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				resetSureButton();
				String name = nameInput.getText().toString();
				if (name != null && name.length() > 0) {
					// Names must avoid \ / : * ? " < > | and must not end with a dot: "report.txt"
					// passes, "report." fails.
					String pattern = "[^\\\\/:\\*\\?\\\"<>\\|]*[^\\\\/:\\*\\?\\\"<>\\|\\.]$";
					nameValid = name.matches(pattern);
					if (nameValid) {
						boolean conflict = false;
						FileUtils fs = explorer.getFileUtils();
						String newName = nameInput.getText().toString();
						File oldFile = item.getFile();
						// The new path is built in the explorer's current directory, not from the
						// old file's parent.
						File newFile = new File(explorer.getViewState().getDirectory() + File.separator + newName);
						if (fs.getFileInfo(newFile) != null) {
							conflict = true;
						}
						if (conflict) {
							// On a clash the rename dialog stays open so another name can be
							// typed.
							new ExistDialog(explorer).showDialog();
						} else {
							// The list is reloaded and the dialog closed only after the move call
							// returns.
							explorer.getFileUtils().move(oldFile, newFile);
							explorer.getListController().reloadWithProgress();
							renameDialog.dismiss();
						}
					} else {
						// Here nameValid is false, so updateHint clears the field and shows the
						// warning hint.
						updateHint();
					}
				}
			}
			break;
		case R.id.fileExplorer_rename_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				renameViews.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				renameViews.getCancelNameText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				renameViews.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				renameViews.getCancelNameText().setTextColor(0xFF24364F);
				renameDialog.dismiss();
			}
			break;
		default:
			break;
		}
		return true;
	}

}
