/*
 * Lets a TaskRunner drive its progress dialog on the handler's thread: message 0 dismisses it,
 * message 1 shows the runner's current message text, and other codes are ignored.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler2 extends Handler 
{
	private TaskRunner owner;
	private int dismissWhat = 0;
	private int updateWhat = 1;
	
	ProgressHandler2(TaskRunner owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{
		super.handleMessage(message);
		switch (message.what) 
		{
			case 0:
				owner.dismissDialog();
				break;
			case 1:
				owner.progressDialog.setMessage(owner.message);
				break;
			default:
				break;
		}
	}
}
