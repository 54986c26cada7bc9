/*
 * Handles message code 0 by having the owner's adapter redraw its list, but only once the owner's
 * current item already holds a thumbnail.
 */
package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler 
{
	private ThumbnailLoader owner;
	private int refreshWhat = 0;
	
	AdapterRefreshHandler(ThumbnailLoader owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{ 
		switch (message.what) 
		{
			case 0:
				if (owner.currentItem.getThumbnail() != null) 
				{
					owner.adapter.notifyDataSetChanged();
				}
		}
		super.handleMessage(message);
	}
}
