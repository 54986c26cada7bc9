package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * Collects the marked files of the current listing into the explorer's path list.
 */
public final class SelectionUpdater 
{
	private FileExplorer explorer = null;
	
	/**
	 * The constructor.
	 * 
	 * @param explorer The {@link FileExplorer} instance.
	 */
	public SelectionUpdater(FileExplorer explorer)
	{
		this.explorer = explorer;
	}
	
	/**
	 * Replaces the path list with the selected items, marks the operation as a cut, then leaves
	 * multi-select.
	 */
	public final void cutSelection()
	{
		if(explorer.getPathList() != null)
		{
			explorer.getPathList().clear();
		}
		
		for (FileInfo file: (ArrayList<FileInfo>) explorer.getFileList()) 
		{
			if (file.isSelected()) 
			{
				explorer.getPathList().add(file);
			}
		}
		explorer.setCut(true);
		explorer.getSelectionHandler().toggleMultiSelect();
	}		
}
