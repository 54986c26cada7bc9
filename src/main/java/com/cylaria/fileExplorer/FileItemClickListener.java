package com.cylaria.fileExplorer;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the file view.
 * 
 */
final class FileItemClickListener implements AdapterView.OnItemClickListener 
{
	private FileExplorer explorer;

	/**
	 * The constructor.
	 * @param explorer The FileExplorer instance.
	 */
	FileItemClickListener(FileExplorer explorer) 
	{
		this.explorer = explorer;
	}

	/**
	 * Process click on list item.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		// A tap toggles the item's selection rather than opening it; position indexes
		// explorer.fileList.
		explorer.selectionHandler.toggleItem(view, explorer.fileList, position);
	}
}
