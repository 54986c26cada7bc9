/*
 * Counts regular files and folders in a listing; a null array, as listFiles gives on error, counts
 * 0, and entries that are neither count in neither.
 */
package com.cylaria.storage;

import java.io.File;

/**
 * 统计目录下的文件与文件夹个数
 */
public final class FolderStats {

	public static int countFiles(File[] files) {
		int count = 0;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					count++;
				}
			}
		}
		return count;
	}

	public static int countFolders(File[] files) {
		int count = 0;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					count++;
				}
			}
		}
		return count;
	}
}
