/*
 * Orders FileInfo items by file name ignoring case, so b.txt sorts before C.txt; any other object
 * fails the cast.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.model.FileInfo;

import java.util.Comparator;

final class FileComparator implements Comparator {

	FileComparator(FileSorter sorter) {
	}

	@Override
	public final int compare(Object a, Object b) {
		return ((FileInfo) a).getFile().getName().compareToIgnoreCase(((FileInfo) b).getFile().getName());
	}
}
