/*
 * Turns one line of a shell long listing into a FileInfo. parseLine splits the line into a
 * metadata part and a name part, then drops empty tokens from the metadata. It sends more than six
 * tokens to parseModernFields and six or fewer to parseLegacyFields; these set type, permissions,
 * owner, group and size. parseLine then fills in the name and, for links, the target after "->".
 * The class has no state and cannot be instantiated.
 */
package com.cylaria.storage;

import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 文件信息解析
 * 
 */
public final class FileInfoParser {

	private FileInfoParser() {
		super();
	}

	/**
	 * 解析Shell返回的一行列表
	 * 
	 * @param pLine
	 *            一行列表
	 * @return 文件信息
	 */
	public static FileInfo parseLine(String pLine) {
		String tMode = null;
		String tFileName = null;
		String tTemp = pLine.trim();
		// A colon marks the time column, and adding 3 moves past the colon and two minute digits.
		// For "... 12:30 my notes.txt" the split lands right after "30", so the name keeps its
		// inner spaces.
		int index = tTemp.indexOf(":");
		if (index < 0) {
			// With no time column, the name is whatever follows the last space.
			index = pLine.lastIndexOf(" ");
			tMode = pLine.substring(0, index).trim();
			tFileName = pLine.substring(index).trim();
		} else {
			index += 3;
			tMode = pLine.substring(0, index).trim();
			tFileName = pLine.substring(index).trim();
		}
		String[] tData = tMode.split(" ");
		ArrayList tList = new ArrayList();
		for (String item : tData) {
			item = item.trim();
			if (item != null && item.length() > 0)
				tList.add(item);
		}
		// 根据返回的项目数量不同而采取不同的策略
		FileInfo pFileInfo;
		// Token count picks the layout: seven or more go to the positional reader that skips token
		// 1, and six or fewer go to the legacy reader.
		if (tList.size() > 6) {
			pFileInfo = parseModernFields(tList);
			if (pFileInfo.isLink()) {
				// Link names are expected to hold "->": "lnk -> /data/x" gives name "lnk" and
				// target "/data/x".
				index = tFileName.indexOf("->");
				String tDirLink = tFileName.trim().substring(0, index);
				String tSystemDir = tFileName.trim().substring(
						index + "->".length());
				pFileInfo.setName(tDirLink.trim());
				pFileInfo.setLinkTarget(tSystemDir.trim());
			} else {
				pFileInfo.setName(tFileName.trim());
				// Non-links get an empty target, not null.
				pFileInfo.setLinkTarget("");
			}
		} else {
			pFileInfo = parseLegacyFields(tList);
			if (pFileInfo.isLink()) {
				index = tFileName.indexOf("->");
				String tFileLink = tFileName.substring(0, index);
				String tSystemFile = tFileName.substring(index + "->".length());
				pFileInfo.setName(tFileLink.trim());
				pFileInfo.setLinkTarget(tSystemFile.trim());
			} else {
				pFileInfo.setName(tFileName);
				pFileInfo.setLinkTarget("");
			}
		}
		return pFileInfo;
	}

	/**
	 * 解析数据项多于6个的Shell返回数据
	 * 
	 * @param pFields
	 *            解析Shell返回的行
	 * @return 文件信息
	 */
	@SuppressWarnings("rawtypes")
	private static FileInfo parseModernFields(ArrayList pFields) {
		FileInfo fileInfo = new FileInfo();
		for (int i = 0; i < pFields.size(); i++) {
			String tTemp = (String) pFields.get(i);
			// Positions are fixed: 0 is mode, 2 owner, 3 group and 4 size. Index 1 and every
			// position past 4 leave the FileInfo unchanged.
			switch (i) {
			case 0:
				// first element is mode
				if (tTemp != null && tTemp.toLowerCase().startsWith("d")) {
					fileInfo.setDirectory(true);
				} else {
					fileInfo.setDirectory(false);
				}
				if (tTemp != null && tTemp.toLowerCase().startsWith("l")) {
					fileInfo.setLink(true);
				} else {
					fileInfo.setLink(false);
				}
				// Drops the type letter, so "lrwxrwxrwx" stores "rwxrwxrwx".
				fileInfo.setPermissions(tTemp.substring(1));
				break;
			case 2:
				fileInfo.setOwner(tTemp);
				break;
			case 3:
				fileInfo.setGroup(tTemp);
				break;
			case 4:
				try {
					fileInfo.setSize(Long.parseLong(tTemp));
				} catch (Exception e) {
					// A non-numeric size is stored as 0 and the trace is printed.
					fileInfo.setSize(0L);
					e.printStackTrace();
				}
				break;
			case 7:
					if (tTemp.contains(":"))
					break;
		}
		}
		return fileInfo;

	}

	/**
	 * 解析数据项不多于6个的Shell返回数据
	 * 
	 * @param pFields
	 *            解析Shell返回的行
	 * @return 文件信息
	 */
	@SuppressWarnings("rawtypes")
	private static FileInfo parseLegacyFields(ArrayList pFields) {
		FileInfo fileInfo = new FileInfo();
		// A five-token line (mode, owner, group, date, time) gets "0" inserted at index 3, so size
		// is still read at position 3. This edits the caller's list, and a six-token line is used
		// as is.
		if (pFields.size() < 6) {
			pFields.add(3, "0");
		}
		int i = 0;
		String tTemp;
		for (Iterator localIterator = pFields.iterator(); localIterator
				.hasNext();) {
			tTemp = (String) localIterator.next();
			// 跳过空的数据项
			if (tTemp == null || tTemp.length() <= 0) {
				continue;
			}
			// 数据项依次为：
			// 权限(mode)
			// 用户(user)
			// 分组(group)
			// 大小(size)
			// 日期(date)
			// 时间(time)
			switch (i) {
			case 0:
				// first element is mode
				if (tTemp.toLowerCase().startsWith("d")) {
					fileInfo.setDirectory(true);
				} else {
					fileInfo.setDirectory(false);
				}
				if (tTemp.toLowerCase().startsWith("l")) {
					fileInfo.setLink(true);
				} else {
					fileInfo.setLink(false);
				}
				fileInfo.setPermissions(tTemp.substring(1));
				break;
			case 1:
				fileInfo.setOwner(tTemp);
				break;
			case 2:
				fileInfo.setGroup(tTemp);
				break;
			case 3:
				try {
					fileInfo.setSize(Long.parseLong(tTemp));
				} catch (Exception e) {
					// Unlike the modern reader, a bad size becomes 0 silently.
					fileInfo.setSize(0L);
				}
				break;
			}
			i += 1;
		}
		return fileInfo;
	}

}
