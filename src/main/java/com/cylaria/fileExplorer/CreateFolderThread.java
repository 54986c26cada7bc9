/*
 * Validates the typed folder name and, when it is usable and not taken, creates the directory in
 * the explorer's current folder, then notifies the dialog's handler with code 1 for created or 2
 * for a name already in use. An empty name does nothing.
 */
package com.cylaria.fileExplorer;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

final class CreateFolderThread extends Thread {

	private CreateFolderDialog owner;

	CreateFolderThread(CreateFolderDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		String textStr = owner.nameInput.getText().toString();
		owner.newFolder = new File(owner.explorer.getViewState().getDirectory(), textStr);
		if (textStr != null && textStr.length() > 0) {
			// The whole name must avoid \ / : * ? " < > | and must not end with a dot: "docs"
			// passes, while "a:b" and "notes." fail.
			String pattern = "[^\\\\/:\\*\\?\\\"<>\\|]*[^\\\\/:\\*\\?\\\"<>\\|\\.]$";
			owner.nameValid = textStr.matches(pattern);
			if (owner.nameValid) {
				boolean conflict = false;
				String folderName = owner.nameInput.getText().toString();
				File newFile = new File(owner.explorer.getViewState().getDirectory() + File.separator
						+ folderName);
				// Any non-null FileInfo for the path counts as a clash.
				if (owner.explorer.getFileUtils().getFileInfo(newFile) != null) {
					conflict = true;
				}
				if (conflict) {
					owner.handler.sendEmptyMessage(2);
				} else {
					owner.fileOps.createDirectory(owner.newFolder);
					InputMethodManager imm = (InputMethodManager) owner.explorer.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(owner.nameInput.getWindowToken(), 0);
					owner.handler.sendEmptyMessage(1);
				}

			} else {
				if (owner.nameValid) {
					owner.nameInput.setHint(owner.inputHint);
				} else {
					// Reset here so the next attempt starts as valid; the field is updated on the
					// handler's thread.
					owner.nameValid = true;
					owner.handler.post(new Runnable() {
						public final void run() {
							// Clearing first fires the dialog's onTextChanged, which sets the
							// input hint, so the warning hint has to be set after it to stay
							// visible.
							owner.nameInput.setText("");
							owner.nameInput.setHint(owner.warningHint);
						}
					});
				}
			}
		}
		super.run();
	}
}
