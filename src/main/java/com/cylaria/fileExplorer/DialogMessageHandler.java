package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

/**
 * DialogMessageHandler
 * <p>Handle the messages returned by file operations
 */
final class DialogMessageHandler extends Handler {
	
	private int MSG_DISMISS = 1;
	
	private int MSG_SHOW_ERROR = 2;
	
	private CreateFileDialog owner;

	DialogMessageHandler(CreateFileDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 * handleMessage
	 * <P>Handle file operation status and take actions to update view if needed
	 * @param msg, the message carried from file operation thread
	 */
	@Override
	public final void handleMessage(Message msg) {
		// 1 means the operation finished: dismiss and reload the listing. 2 means the name exists:
		// show ExistDialog. Other values only reach the base Handler.
		switch (msg.what) {
		case 1:
			owner.dialog.dismiss();
			owner.explorer.getListController().reloadWithProgress();
			break;
		case 2:
			ExistDialog exist = new ExistDialog(owner.explorer);
			exist.showDialog();
			break;
		}
		super.handleMessage(msg);
	}
}
