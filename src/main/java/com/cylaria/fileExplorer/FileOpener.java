/*
 * Opens an explorer entry by its kind: links and directories become the explorer's directory and
 * the list reloads, non-empty .zip or .rar files open in PackExplorer, and anything else goes to
 * SystemActions.openFile. If that call throws, the error is printed and a toast names the file.
 */
package com.cylaria.fileExplorer;

import android.content.Intent;
import android.widget.Toast;

import com.cylaria.packExplorer.PackExplorer;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.SystemActions;
import com.cylaria.storage.model.FileInfo;

import java.io.File;

public final class FileOpener {

	private FileExplorer explorer = null;

	private SystemActions launcher = null;

	private String openErrorMessage = null;

	public FileOpener(FileExplorer explorer) {
		this.explorer = explorer;
		launcher = new SystemActions(explorer);
		openErrorMessage = explorer.getString(R.string.fileExplorer_open_error);
	}

	public final void openItem(FileInfo item) {
		String ext = FileUtils.getExtension(item.getFile());

		// Links are checked first, so a link to a folder follows its target: a link at /data/a/lnk
		// with target "b" opens /data/a/b, while target "/x/y" opens /x/y.
		if (item.isLink()) {
			// a relative target is taken from the link's own folder
			explorer.getViewState().setDirectory(new File(item.getLinkTarget()).isAbsolute() ? item.getLinkTarget() : new File(item.getFile().getParentFile(), item.getLinkTarget()).getPath());
			explorer.getListController().reloadWithProgress();
		} else if (item.isDirectory()) {
			explorer.getViewState().setDirectory(item.getFile().getPath());
			explorer.getListController().reloadWithProgress();
		} else if (ext.equalsIgnoreCase(".zip") || ext.equalsIgnoreCase(".rar")) {
			// Zero-byte archives are skipped without any message.
			if (item.getSize() > 0) {
				// ZIP file
				Intent intent = new Intent(explorer, PackExplorer.class);
				intent.putExtra("path", item.getFile().getPath());
				explorer.startActivity(intent);
			}
		} else {
			try {
				launcher.openFile(item.getFile());
			} catch (Exception e) {
				System.err.println(e);
				// The toast text is the open-error string followed by the file name in angle
				// brackets.
				Toast.makeText(explorer, openErrorMessage + "<" + item.getFile().getName() + ">", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
