/*
 * Replaces the explorer's path list with just the given item and sets the cut flag to false, the
 * counterpart of CutSelector.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

public final class FileSelector {

	private FileExplorer explorer = null;

	public FileSelector(FileExplorer explorer) {
		this.explorer = explorer;
	}

	public final void selectItem(FileInfo item) {
		if (explorer.getPathList() != null) {
			explorer.getPathList().clear();
		}

		explorer.getPathList().add(item);
		explorer.setCut(false);
	}
}
