/*
 * Forwards a tap on a list row to the explorer's file opener, passing the FileInfo found at the
 * same position in the explorer's file list.
 */
package com.cylaria.fileExplorer;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.storage.model.FileInfo;

final class FileItemClickListener2 implements AdapterView.OnItemClickListener {
	private FileExplorer explorer;

	FileItemClickListener2(FileExplorer explorer) {
		this.explorer = explorer;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		explorer.fileOpener.openItem((FileInfo) explorer.fileList.get(position));
	}
}
