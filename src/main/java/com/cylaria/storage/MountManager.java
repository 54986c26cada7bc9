/*
 * Keeps a snapshot of the mount table, filled by running mount through ShellRunner at construction
 * and again after each remount. Each output line becomes a MountPoint whose order is its position.
 * findMountPoint picks the deepest mounted directory holding a file. remount flips a mount between
 * read-only and read-write, reloads, then checks the new options. Each reload replaces the list
 * whole.
 */
package com.cylaria.storage;

import com.cylaria.storage.model.MountPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 载入系统中已挂接的分区列表
 */
public final class MountManager extends ShellRunner {

	// 只读参数
	private final String roOption = "ro";
	// 读写参数
	private final String rwOption = "rw";
	// 挂接点列表
	private ArrayList mountPoints = null;

	public MountManager() {
		super();
		// If reading the output throws, mountPoints stays null.
		loadMounts();
	}

	/**
	 * 设备及挂接点是否匹配
	 * @param pMountPoint 设备
	 * @return 已挂接列表中的设备
	 */
	private MountPoint findMatch(MountPoint pMountPoint) {
		Iterator tIterator = mountPoints.iterator();
		while (tIterator.hasNext()) {
			MountPoint tMountPoint = (MountPoint) tIterator.next();
			// Options are not compared, so an entry is still found after a remount changes them.
			if (tMountPoint.getDevice().equals(pMountPoint.getDevice())
					&& tMountPoint.getMountPoint().equals(pMountPoint.getMountPoint())) {
				return tMountPoint;
			}
		}
		return null;
	}

	/**
	 * 解析mount命令执行后的一行
	 * 该行的格式为[设备] on [文件系统目录] type [文件系统属性] (文件系统属性列表)
	 * @param pLine 一行
	 * @return 设备内容
	 */
	private static MountPoint parseMountLine(String pLine) {
		MountPoint tMountPoint = new MountPoint();
		// Drops the words "on" and "type". "/dev/sda1 on /mnt type ext4 (rw,noatime)" gives device
		// /dev/sda1, point /mnt, type ext4 and options rw,noatime. Tokens after the fourth are
		// ignored.
		String[] tItemList = pLine.split(" ");
		int tIndex = 0;
		for (String tItem : tItemList) {
			tItem = tItem.trim();
			if (tItem != null && tItem.length() > 0 && !tItem.equals("on")
					&& !tItem.equals("type")) {
				switch (tIndex) {
					case 0:
						tMountPoint.setDevice(tItem);
						break;

					case 1:
						tMountPoint.setMountPoint(tItem);
						break;

					case 2:
						tMountPoint.setFsType(tItem);
						break;

					case 3:
						tItem = tItem.replace("(", "");
						tItem = tItem.replace(")", "");
						tMountPoint.setOptions(tItem);
						break;

				}
				tIndex += 1;
			}
		}
		return tMountPoint;
	}

	/**
	 * 载入mount命令运行结果
	 */
	private void loadMounts() {
		try {
			InputStreamReader tInputStreamReader = new InputStreamReader(super
					.executeRaw("mount"));
			BufferedReader tReader = new BufferedReader(tInputStreamReader);
			String tLine;
			ArrayList tMountPoints = new ArrayList();
			int i = 0;
			// Stops at end of output or at the first empty line.
			while ((tLine = tReader.readLine()) != null && tLine.length() > 0) {
				MountPoint tMountPoint = parseMountLine(tLine);
				tMountPoint.setOrder(i);
				tMountPoints.add(tMountPoint);
				i += 1;
			}
			tInputStreamReader.close();
			// Assigned only after every line is read, so a failed read keeps the previous list.
			mountPoints = tMountPoints;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 制定文件是否在某个已挂接的文件系统内
	 * @param pFile 文件对象
	 * @return 已挂接的文件系统路径
	 */
	public final MountPoint findMountPoint(File pFile) {
		String[] tFileSeg = pFile.getPath().trim().split(File.separator);
		ArrayList tResult = new ArrayList();
		Iterator tIterator = mountPoints.iterator();
		while (tIterator.hasNext()) {
			MountPoint tMountPoint = (MountPoint) tIterator.next();
			// This is a plain string prefix test, so "/sys" also prefixes "/system/app"; the
			// segment check below decides between candidates.
			if (pFile.getPath().startsWith(tMountPoint.getMountPoint())) {
				tResult.add(tMountPoint);
				continue;
			}
		}
		int tSelection = 0;
		int tDepth = 0;
		if (tFileSeg.length != 0)
			for (int i = 0; i < tResult.size(); i++) {
				String[] mPathSeg = ((MountPoint) tResult.get(i)).getMountPoint().trim()
						.split(File.separator);
				// "/" splits to an empty array and is skipped. Any first candidate can still be
				// returned through the default index 0.
				if (mPathSeg.length == 0) {
					continue;
				}
				for (int j = 1; j < tFileSeg.length; j++) {
					// For /system/app/a.apk against /system, segment 1 "system" matches and is the
					// mount's last, so depth 1 is recorded. A shorter mount path ends the loop
					// when its index runs out.
					try {
						String mSeg = mPathSeg[j];
						String fSeg = tFileSeg[j];
						// the deepest mount point that holds the file (of equal ones, the last listed)
						if (fSeg.equals(mSeg) && j == mPathSeg.length - 1 && j >= tDepth) {
							tSelection = i;
							tDepth = j;
						}
					} catch (Exception e) {
						break;
					}
				}
			}
		// At least one candidate is needed here, since index 0 is read when no segment match was
		// found.
		return (MountPoint) tResult.get(tSelection);
	}

	/**
	 * 将挂接点切换只读/读写模式
	 * @param pMountPoint 挂接点
	 * @return 是否切换成功
	 */
	public final boolean remount(MountPoint pMountPoint) {
		final String[] mRemountRo = { "mount", "-o", "remount,ro",
				pMountPoint.getDevice(), pMountPoint.getMountPoint() };
		final String[] mRemountRw = { "mount", "-o", "remount,rw",
				pMountPoint.getDevice(), pMountPoint.getMountPoint() };
		String option = pMountPoint.getOptions();
		boolean isRoot = isRootAvailable();
		if (isRoot) {
			// Options starting "ro" trigger remount,rw, and "rw" triggers remount,ro. Any other
			// options return false without running a command.
			if (option.startsWith(roOption)) {
				try {
					InputStream tOut = super.execute(mRemountRw);
					tOut.read(); // the shell's output ends once mount has run
					tOut.close();
					// Success is judged from the reloaded table. A missed lookup throws inside the
					// try and ends as false.
					loadMounts();
					if (findMatch(pMountPoint).getOptions().startsWith(rwOption)) {
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (pMountPoint.getOptions().startsWith(rwOption)) {
				try {
					InputStream tOut = super.execute(mRemountRo);
					tOut.read(); // the shell's output ends once mount has run
					tOut.close();
					loadMounts();
					if (findMatch(pMountPoint).getOptions().startsWith(roOption)) {
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * @return 已挂接目录表列表
	 */
	public final ArrayList getMountPoints() {
		// Returns the field itself; a later reload swaps in a new list and leaves this one
		// unchanged.
		return mountPoints;
	}
}
