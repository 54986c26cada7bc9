/*
 * Static helpers that render times and byte counts as display strings; they keep no state.
 */
package com.cylaria.storage;

import java.io.File;
import java.text.SimpleDateFormat;

public final class FormatUtils {
	
	/**
	 * Builds a new formatter on each call and renders the millisecond value in the default time
	 * zone.
	 */
	public static String formatTimestamp(long pTimestamp) {
		SimpleDateFormat tSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return tSimpleDateFormat.format(pTimestamp);
	}

	public FormatUtils() {
		super();
	}

	public static String formatFileTime(File pFile) {
		return formatTimestamp(pFile.lastModified());
	}

	/**
	 * Uses 1024-based steps and keeps two decimals by truncating, not rounding. 1536 gives "1.5",
	 * padded to "1.5000" and cut to "1.50KB". Values under 1024 print whole, as "100B".
	 */
	public static String formatSize(long pSize) {
		String result = null;
		String temp = "";
		if (pSize >= 1073741824L) {
			temp = String.valueOf(pSize / 1073741824f);
			int dotIndex = temp.indexOf(".");
			temp = temp + "000";
			result = temp.substring(0, dotIndex + 3);
			result = result + "GB";
		} else if (pSize >= 1048576L) {
			temp = String.valueOf(pSize / 1048576f);
			int dotIndex = temp.indexOf(".");
			temp = temp + "000";
			result = temp.substring(0, dotIndex + 3);
			result = result + "MB";
		} else if (pSize >= 1024L) {
			temp = String.valueOf(pSize / 1024f);
			int dotIndex = temp.indexOf(".");
			temp = temp + "000";
			result = temp.substring(0, dotIndex + 3);
			result = result + "KB";
		} else if (pSize < 1024L) {
			temp = Long.toString(pSize);
			result = temp + "B";
		}
		return result;
	}

}
