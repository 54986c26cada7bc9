/*
 * Runs one download in the background, resuming from the byte count the task already holds. It
 * first writes the task to the database, then requests the link with a Range header. It appends to
 * or rewrites the task's file chunk by chunk, storing progress and checking the stored live flag
 * after each chunk. On exit it marks the task not live and stores it.
 */
package com.cylaria.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @Title: DownloadThread.java
 * @Description: 下载线程
 */
public final class DownloadThread extends Thread {
	/**
	 * 数据库
	 */
	private DownloadDatabase taskStore = null;

	/**
	 * 任务
	 */
	private DownloadTask task = null;

	/**
	 * 输入输出流
	 */
	private BufferedInputStream input = null;

	private BufferedOutputStream output = null;

	public DownloadThread(DownloadManager downloadManager, DownloadTask task) {
		this.task = task;
		taskStore = downloadManager.getDatabase();
	}

	/**
	 * 获取下载内容
	 */
	private HttpEntity fetchEntity() {
		HttpEntity entity = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(task.getLink());
			// Example: with 5000 bytes already saved, the header reads bytes=5000-. A 200 reply
			// means the whole file is coming, so progress restarts at 0 and the file is rewritten
			// rather than appended.
			get.addHeader("RANGE", "bytes=" + task.getAvailable() + "-");
			HttpResponse response = client.execute(get);
			// 服务器忽略 RANGE 时从头下载
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				task.setAvailable(0);
			}
			entity = response.getEntity();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 更新数据库
	 */
	private DownloadTask syncTask() {
		// 更新数据
		taskStore.update(task);
		try {
			task = taskStore.query(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	@Override
	public final void run() {
		syncTask();
		byte[] data = new byte[131072];
		HttpEntity entity = fetchEntity();

		try {
			long size = entity.getContentLength();
			// When resuming, the reply length covers only the remaining bytes, so the stored total
			// is kept. A task with total 10000 and 4000 saved gets a 6000-byte body, and its total
			// stays 10000.
			if (task.getAvailable() != 0) {
				size = task.getTotal();
			}
			// 获取文件总大小
			task.setTotal(size);
			input = new BufferedInputStream(entity.getContent());
			output = new BufferedOutputStream(new FileOutputStream(task
					.getFile(), task.getAvailable() != 0));

			if (task.getAvailable() != size) {
				DownloadTask downloadTask;
				do {
					int len = input.read(data);
					if (len == -1) {
						break;
					}

					// 设置下载的值
					task.setAvailable(len + task.getAvailable());
					task.setFlowmeter(len + task.getFlowmeter());
					// 写入文件
					output.write(data, 0, len);
					output.flush();
					// 更新数据
					downloadTask = taskStore.query(task);
					syncTask();
				} while (downloadTask.isLive());
				output.close();
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.task.setLive(false);
		syncTask();
	}
}
