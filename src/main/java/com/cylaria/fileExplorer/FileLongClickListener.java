/*
 * Opens a new MultiMenuDialog on a long press of any list item, keeping it in the explorer's
 * multiMenuDialog field; the position and id are not used.
 */
package com.cylaria.fileExplorer;

import android.view.View;
import android.widget.AdapterView;

final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
	
	private FileExplorer explorer;
	
	FileLongClickListener(FileExplorer explorer) {
		this.explorer = explorer;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// show multi selection dialog
		explorer.multiMenuDialog = new MultiMenuDialog(explorer);
		explorer.multiMenuDialog.showMenu();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
