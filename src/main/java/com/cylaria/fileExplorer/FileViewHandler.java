/*
 * Applies results from MultiDeleteDialog. Message 0 refreshes the explorer and shows message.obj
 * as a long toast, so obj must be a String. Message 1 binds the selected items to the dialog's
 * list and resizes it.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class FileViewHandler extends Handler
{
	private MultiDeleteDialog owner;
	private int refreshWhat = 0;
	private int setAdapterWhat = 1;

	public FileViewHandler(MultiDeleteDialog owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{
		switch (message.what) 
		{
			case 0:
				MultiDeleteDialog.refreshExplorer(owner);
				Toast.makeText(owner.explorer, (String) message.obj, Toast.LENGTH_LONG).show();
				break;
			case 1:
				owner.listAdapter.setItems(owner.selectedItems);
				owner.layout.getListView().setAdapter(owner.listAdapter);
				owner.listAdapter.notifyDataSetChanged();
				
				// The list height is set only for display densities of exactly 0.75, 1.0 or 1.5;
				// any other density leaves it unchanged.
				if(MultiDeleteDialog.getDisplayDensity(owner.explorer) == 0.75)
				{
					owner.adjustListHeight(210, 130);
				}
				else if(MultiDeleteDialog.getDisplayDensity(owner.explorer) == 1.0)
				{
					owner.adjustListHeight(320, 170);
				}
				else if(MultiDeleteDialog.getDisplayDensity(owner.explorer) == 1.5)
				{
					owner.adjustListHeight(550, 255);
				}
				break;
		}
		super.handleMessage(message);
	}
}
