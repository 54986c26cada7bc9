/*
 * Checks which selected entries already exist in the extraction target before extracting, and
 * passes the archive, target path and selection on to an UnzipDialog. execute stores these and
 * starts a TaskThread. collectMatches compares each selected item's file name with the names in
 * the target folder, hands the matches to the dialog, and asks it to refresh.
 */
package com.cylaria.packExplorer;

import com.cylaria.packExplorer.model.PackItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 解压Zip任务
 * <p>
 * 解压文件列表
 */
public final class UnzipTask {

	private ArrayList selectedEntries = null;
	private ArrayList matchedEntries = null;
	private ArrayList listedEntries = null;

	private File targetDir = null;
	private UnzipDialog worker = null;

	public UnzipTask(PackExplorer explorer) {
		worker = new UnzipDialog(explorer);
		matchedEntries = new ArrayList();
	}

	/**
	 * 获取路径下的文件列表
	 */
	private ArrayList listEntries(File path) {
		listedEntries = new ArrayList();

		try {
			// listFiles returns null for a missing or unreadable folder; the catch then leaves the
			// list empty.
			for (File file : path.listFiles()) {
				PackItem item = new PackItem();
				item.setFile(file);
				item.setPath(file.getName());
				listedEntries.add(item);
			}

		}
		catch (Exception e) {

		}

		return listedEntries;
	}

	/**
	 * 查找解压目标路径下的文件是否匹配
	 */
	public final void collectMatches() {
		for (Object object : selectedEntries) {
			PackItem selectedItem = (PackItem) object;

			for (Object listedObject : listEntries(targetDir)) {
				PackItem listedItem = (PackItem) listedObject;

				// Only names are compared, so a file and a folder with the same name still count
				// as a match.
				if (selectedItem.getFile().getName().equals(listedItem.getPath())) {
					matchedEntries.add(listedItem);
					worker.setMatchedItems(matchedEntries);
				}

			}
		}
		worker.postRefresh();
	}

	/*
	 * parm1 打包文件 
	 * parm2 选择的文件列表 
	 * parm3 解压到的路径
	 */
	public final void execute(File file, ArrayList files, String path) {
		/* 选择的文件列表 */
		this.selectedEntries = files;
		/* 解压目标路径 */
		this.targetDir = new File(path);
		/* 解压文件属性 */
		this.worker.setArchiveFile(file);
		this.worker.setOutputDir(path);
		this.worker.setEntries(files);
		// 使用新线程搜索解压目标路径下的文件列表是否有已存在
		new TaskThread(this).start();
	}
}
