/*
 * Navigates inside a zip or rar archive. loadArchive rereads every entry through PackLoader, keeps
 * those directly under the current entry's path, marks them selected and hands them to
 * PackExplorer. goUp works out the parent path from currentEntry and then reloads the root
 * asynchronously, loads the parent level, or closes the explorer. updateTitle shows the archive
 * path at the root and the parent entry's path below it.
 */
package com.cylaria.packExplorer;

import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;
import com.github.junrar.exception.RarException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class PackController
{
	private PackExplorer explorer = null;
	private PackLoader loader = null;
	private ArrayList entries = null;

	private PackItem currentEntry = null;
	private PackItem parentEntry = null;
	
	private String parentPath = null;
	private String archivePath = null;
	
	public PackController(PackExplorer explorer)
	{
		this.explorer = explorer;
		this.loader = new PackLoader(explorer);
		this.entries = new ArrayList();
	}

	/**
	 * currentEntry must be non-null, since its path selects which level is listed; the archive is
	 * read from disk again on every call.
	 */
	public final void loadArchive(PackItem currentEntry, String archivePath) 
	{
		this.currentEntry = currentEntry;
		this.archivePath = archivePath;

		File file = new File(archivePath);
		String extension = FileUtils.getExtension(file);
		// Only ".zip" and ".rar" are read; for any other extension only the path text is updated.
		// A read failure is printed and the shown items stay as they were.
		if (extension.equalsIgnoreCase(".zip")) {
			try {
				entries = loader.readZipEntries(file);
				entries = loader.filterEntries(entries, currentEntry.getPath());
				loader.showEntries(entries);
				explorer.setItems(entries);
				loader.refresh();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (extension.equalsIgnoreCase(".rar")) {
			try {
				entries = loader.readRarEntries(file);
				entries = loader.filterEntries(entries, currentEntry.getPath());
				loader.showEntries(entries);
				explorer.setItems(entries);
				loader.refresh();
			} catch (IOException | RarException e) {
				e.printStackTrace();
			}
		}
		explorer.updatePathText();
	}

	public final void goUp(){
		if (currentEntry == null) {
			explorer.finish();
		} else {
			parentEntry = new PackItem();
			String currentPath = currentEntry.getPath();
			// Directory paths end in "/", so the parent is found by cutting twice. For "a/b/", the
			// first cut gives "a/b" and the second gives "a/". For "a/", the second lastIndexOf is
			// -1, giving "" (the archive root). A path with no "/" past position 0, such as
			// "a.txt", yields "finish" and closes the explorer.
			int index = currentPath.lastIndexOf( "/");
			if(index > 0){
				currentPath = currentPath.substring(0, index );
				index = currentPath.lastIndexOf( "/");
				currentPath = currentPath.substring(0, index + 1);
				if ( index < 0 ) {
					currentPath = "";
				}
			} else {
				currentPath = "finish"; 
			}
			parentPath = currentPath;
			
			if ( parentPath.equals("") ) {
				// The root is reloaded through the background loader. The current path is reset to
				// "" so that updateTitle shows the archive path.
				loader.load(archivePath);
				currentEntry.setPath("");
			} else if ( parentPath.equals("finish")) {
				explorer.finish();
			} else {
				parentEntry.setPath(parentPath);
				loadArchive(parentEntry, archivePath);
				}
		}
	}
	
	public final void updateTitle(){
		if (currentEntry == null) {
			explorer.getHolder().getAddressPath().setText( archivePath );
		} else if ( currentEntry.getPath().equals("") ) {
			explorer.getHolder().getAddressPath().setText( archivePath );
		} else {
			// parentEntry is assigned only in goUp, so this branch relies on goUp having run
			// first.
			explorer.getHolder().getAddressPath().setText( parentEntry.getPath() );
		}
	}
}
