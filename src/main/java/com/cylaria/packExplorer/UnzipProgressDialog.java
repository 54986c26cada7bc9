/*
 * Shows zip extraction progress and copies the selected entries into a target folder.
 * startExtraction records the archive, the selection and the path, creates the target folder if it
 * is missing, shows the dialog and starts an ExtractThread. extract walks every entry, copies
 * those that match a selected item, and reports progress by setting fields on ProgressHandler2 and
 * then sending message 0. Dismissing the dialog stops the loops, because they check isShowing();
 * cancel also closes the current output stream.
 */
package com.cylaria.packExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.R;
import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;

public final class UnzipProgressDialog extends Dialog implements View.OnTouchListener {

	UnzipProgressHolder progressLayout = null;

	ArrayList files = null;

	ProgressHandler2 handler = null;

	String targetPath = null;

	private FormatUtils formatter = null;

	File archiveFile = null;
	/* 目标路径 */
	private File targetDir = null;

	private FileUtils pathUtil = null;

	/**
	 * The charset ZipFile uses to decode entry names.
	 */
	private final String encoding = "GBK";
	
	private OutputStream output = null;
	private InputStream input = null;
	
	public UnzipProgressDialog(PackExplorer explorer) {
		super(explorer, R.style.customDialog);

		this.progressLayout = new UnzipProgressHolder(explorer);
		this.handler = new ProgressHandler2(this);
		this.formatter = new FormatUtils();
		this.pathUtil = explorer.getFileUtils();
	}

	public final void extract(File archiveFile, String path, ArrayList files) throws IOException {

		ZipFile zipFile = new ZipFile(archiveFile, encoding);

		// Canonical base used by isInside to reject entries that would resolve outside the target.
		String basePath = new File(path).getCanonicalPath();

		Enumeration zipEntries = zipFile.getEntries();

		int count = 0;
		int length = 0;
		byte[] buf = new byte[512 * 1024];
		
		while (zipEntries.hasMoreElements() && isShowing()) {

			ZipEntry zipEntry = (ZipEntry) zipEntries.nextElement();

			for (Object object : files) {
				PackItem item = (PackItem) object;

				// An entry is taken when its name equals the item's path, or when the item path
				// ends in "/" and the entry lies beneath it. For example, item "docs/" matches
				// "docs/a.txt".
				if (zipEntry.getName().equals(item.getPath()) || (item.getPath().endsWith("/") && zipEntry.getName().startsWith(item.getPath()))) {// 路径一致或是是文件夹，解压此文件

					// Plain concatenation, so path needs a trailing separator: "/sd/out/" plus
					// "docs/a.txt" gives "/sd/out/docs/a.txt".
					File destFile = new File(path + zipEntry.getName());

					// Entries whose canonical destination falls outside the base, such as names
					// containing "../", are skipped.
					if (!isInside(basePath, destFile)) {
						continue;
					}

					if (zipEntry.isDirectory()) {
						destFile.mkdirs();
					}
					else {
						if (!destFile.getParentFile().exists()) {
							destFile.getParentFile().mkdirs();
						}

						output = new FileOutputStream(destFile);
						input = zipFile.getInputStream(zipEntry);

						while ((length = input.read(buf)) > 0) {
							output.write(buf, 0, length);

							count = count + length;// 累加读取的总数

							// count carries over between files, so progress is posted about once
							// per 512 KiB copied. doneBytes is the length of the file so far on
							// disk.
							if (count >= buf.length) {
								count = 0;

								handler.doneBytes = destFile.length();
								handler.totalBytes = zipEntry.getSize();
								handler.currentFileName = zipEntry.getName();
								handler.sendEmptyMessage(0);

								if (!isShowing()) {
									// This leaves only the current file's copy loop; the outer
									// while checks isShowing() again.
									break;
								}
							}

						}
						input.close();
						output.close();
					}
				}
			}
        }
    }

	/**
	 * Example: base /sd/out accepts /sd/out and /sd/out/x but rejects /sd/outer/x, because the
	 * prefix includes the separator.
	 */
	private static boolean isInside(String basePath, File target) throws IOException {
		String destPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return destPath.equals(basePath) || destPath.startsWith(prefix);
	}

	public final void startExtraction(File archiveFile, ArrayList files, String path) {
		this.archiveFile = archiveFile;
		this.files = files;
		this.targetPath = path;

		this.targetDir = new File(targetPath);
		if (!targetDir.exists()) {
			pathUtil.createDirectory(targetDir);
			targetDir = new File(targetPath);
		}

		setContentView(progressLayout.getRootView());
		show();
		progressLayout.getCancelLayout().setOnTouchListener(this);

		// The copy runs on a separate thread, and the dialog is already showing so that extract's
		// isShowing() checks pass.
		new ExtractThread(this).start();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (v.getId() == R.id.packExplorer_unZiping_cancel) {
				progressLayout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				progressLayout.getCancelText().setTextColor(Color.WHITE);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (v.getId() == R.id.packExplorer_unZiping_cancel) {
				progressLayout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				progressLayout.getCancelText().setTextColor(Color.parseColor("#24364f"));
				dismiss();

				try {
					// output is set only after a file copy has begun, hence the null check.
					if (output != null) {
						output.close();
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
		return true;
	}

}
