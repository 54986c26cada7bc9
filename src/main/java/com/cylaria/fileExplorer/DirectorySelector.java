package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

public final class DirectorySelector {

	private FileExplorer explorer = null;

	public DirectorySelector(FileExplorer explorer) {
		this.explorer = explorer;
	}

	public final void selectItem(FileInfo item) {
		if (explorer.getPathList() != null) {
			explorer.getPathList().clear();
		}

		explorer.getPathList().add(item);
		explorer.setCut(true);
	}
}
