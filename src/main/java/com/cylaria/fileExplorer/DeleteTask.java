/*
 * Closes the delete dialogs on its thread whenever any message arrives; the message's what and
 * content are ignored.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

final class DeleteTask extends Handler {
	private DeleteDialog dialog = null;

	DeleteTask(DeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		dialog.dismissDialogs();
	}
}
