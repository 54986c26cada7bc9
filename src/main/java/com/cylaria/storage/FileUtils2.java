/*
 * Static helpers over java.io.File for extension lookup, recursive delete and empty-file creation.
 */
package com.cylaria.storage;

import java.io.File;
import java.io.IOException;

/**
 * 不经过SHELL的文件操作
 */
public final class FileUtils2 {

	public static String getExtension(File file) {
		return FileUtils.getExtension(file);
	}

	/***
	 * 删除文件或整个目录
	 */
	public static boolean delete(File file) {
		// listFiles gives null for a plain file, so recursion ends there; children go first
		// because a folder must be empty to be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				delete(children[i]);
			}
		}
		// Only this entry's result is returned; a failed child shows up as the folder's own delete
		// failing.
		return file.delete();
	}

	public static boolean deleteFile(File file) {
		return delete(file);
	}

	/***
	 * 创建空的文件
	 */
	public static boolean createFile(File file) {
		file.getParentFile().mkdirs();
		try {
			// createNewFile returns false when the file already exists.
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/***
	 * 重新创建目录
	 */
	public final boolean mkdirs(File dir) {
		return dir.mkdirs();
	}
}
