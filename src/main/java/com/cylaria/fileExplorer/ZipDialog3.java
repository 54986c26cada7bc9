/*
 * Compresses the files selected in the explorer into one zip at a given path, with progress
 * reports and a cancel button. showForPath copies the selected entries into the explorer's path
 * list, turns them into File objects in files, and starts a ZipThread that calls zipFiles off the
 * UI thread. zipFiles walks each item, with writeDirectory recursing into folders and writeFile
 * streaming bytes, while progress goes out through the handler's fields. The inputStream field is
 * shared with onTouch, whose cancel closes it and deletes the partial zip.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylaria.fileExplorer.dialog.MultiZipingHolder;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class ZipDialog3 extends Dialog implements OnTouchListener {

	FileExplorer explorer = null;
	MultiZipingHolder layout = null;

	ArrayList files = null;

	String zipPath = null;
	TransferProgressHandler handler = null;
	private FormatUtils formatter = null;

	/**
	 * Entry names are written in this encoding through the zip library's setEncoding.
	 */
	private final String charset = "GBK";

	/**
	 * Stream of the file currently being written; the worker thread reads from it, and onTouch
	 * closes it on cancel.
	 */
	private FileInputStream inputStream = null;
	
	public ZipDialog3(FileExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;

		layout = new MultiZipingHolder(explorer);
		files = new ArrayList();
		handler = new TransferProgressHandler(this);
		formatter = new FormatUtils();
	}

	/**
	 * Adds one entry named path and copies the file into it in 512 KiB reads. Progress is reported
	 * only when the bytes since the last report exceed the buffer length: two full reads of 524288
	 * bytes give 1048576 and trigger one report, while a file of 512 KiB or less is never
	 * reported.
	 */
	private void writeFile(File file, ZipOutputStream zip, String path)
			throws IOException {

		inputStream = new FileInputStream(file);
		long transferred = 0;
		// The total shown in progress is the available() count taken right after the file is
		// opened.
		long length = inputStream.available();
		int threshold = 0;

		byte[] buffer = new byte[1024 * 512];
		zip.putNextEntry(new ZipEntry(path));

		for (int i = 0; (i = inputStream.read(buffer)) != -1;) {

			transferred += i;
			zip.write(buffer, 0, i);

			// report progress roughly once per buffer's worth of data
			threshold += i;
			if (threshold > buffer.length) {
				handler.transferred = transferred;
				handler.total = length;
				handler.fileName = file.getName();
				handler.sendEmptyMessage(0);
				threshold = 0;
			}

			zip.flush();
		}

		inputStream.close();

	}

	/**
	 * Writes a directory entry named base, which ends in "/", then recurses into it. Entry names
	 * stay relative to the selected item's parent, so selecting a folder a that holds b.txt gives
	 * "a/" and "a/b.txt". If listFiles returns null, only the directory entry is written.
	 */
	private void writeDirectory(File directory, ZipOutputStream zip, String base)
			throws IOException {

		zip.putNextEntry(new ZipEntry(base));
		File[] files = directory.listFiles();

		if (files != null) {

			for (File file : files) {

				if (file.isDirectory()) {
					writeDirectory(file, zip, base + file.getName() + "/");
				} else {
					writeFile(file, zip, base + file.getName());
				}
			}
		} else {
			return;
		}
	}
			
	public final void showForPath(String path) {

		zipPath = path;

		setContentView(layout.getRootView());
		show();

		layout.getCancelLayout().setOnTouchListener(this);

		if (explorer.getPathList() != null) {
			explorer.getPathList().clear();
		}
		
		for (FileInfo fileInfo : (ArrayList<FileInfo>) explorer.getFileList()) {

			if (fileInfo.isSelected()) {
				explorer.getPathList().add(fileInfo);
			}
		}
		
		// Each selected item becomes a File built from its path; the zip runs on a ZipThread, so
		// this method returns at once.
		for (FileInfo file : (ArrayList<FileInfo>) explorer.getPathList()) {

			files.add(new File(file.getFile().getPath().toString()));
		}
		
		ZipThread thread = new ZipThread(this);
		thread.start();

	}

	public final void zipFiles(ArrayList files, String path) throws IOException {
		// 创建ZIP文件输出流
		FileOutputStream fileOutputStream = new FileOutputStream(path);

		// 创建ZIP文件Writter
		CheckedOutputStream checkedOutputStream = new CheckedOutputStream(
				fileOutputStream, new CRC32());
		ZipOutputStream zipWriter = new ZipOutputStream(checkedOutputStream);

		zipWriter.setEncoding(charset);

		File file = null;
		// Each top-level item is named by its own name only, so its parent directories are not
		// stored in the archive.
		for (Object object : files) {

			file = (File) object;

			if (file.isDirectory()) {
				writeDirectory(file, zipWriter, file.getName() + "/");
			} else {
				writeFile(file, zipWriter, file.getName());
			}
		}

		// finish completes the archive before close releases the streams beneath it.
		zipWriter.finish();
		zipWriter.close();

	}

	@Override
	public final boolean onTouch(View view, MotionEvent motion) {

		if (view.getId() == R.id.fileExplorer_multiZiping_cancel) {

			switch (motion.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_selected);
				layout.getCancelNameText().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				layout.getCancelLayout().setBackgroundResource(
						R.drawable.button_none);
				layout.getCancelNameText().setTextColor(
						Color.parseColor("#24364f"));

				dismiss();
				
				// Closing the stream makes the worker's next read fail with an IOException, which
				// ends zipFiles; the file at zipPath is then deleted.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					
					File file = new File(zipPath);
					file.delete();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				break;
			default:
				break;
			}

		}
		return true;
	}

}
