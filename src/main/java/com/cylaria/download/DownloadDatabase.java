/*
 * Stores download tasks in one SQLite table of an app-private database, one row per DownloadTask
 * keyed by its id. The constructor opens or creates the database and the table. insert and update
 * turn a task into ContentValues, storing the live flag as 1 or 0 and the icon as PNG bytes.
 * queryAll and query rebuild tasks from cursor rows by index, in the column order of their
 * projections.
 */
package com.cylaria.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class DownloadDatabase {

	private String idColumn = "_id";
	private String nameColumn = "name";
	private String liveColumn = "islive";
	private String linkColumn = "link";
	private String filePathColumn = "file_path";
	private String availableColumn = "available";
	private String totalColumn ="total";
	private String flowmeterColumn ="flowmeter";
	private String iconColumn ="icon";
	private String dateColumn ="date";
	private final String tag  = "XDA_ALovePhone";

	private final String databaseName = "xda_db";
	private final String tableName = "download_process";
	/**
	 * The id column is the integer primary key, so each task id can have only one row; the icon is
	 * stored as a BLOB.
	 */
	private final String createTableSql = "create table if not exists " 
		+ tableName
		+ " ("+idColumn+" integer primary key,"
		+ nameColumn+" text,"
		+ liveColumn+" integer,"
		+ linkColumn+" text,"
		+ filePathColumn+" text,"
		+ availableColumn+" interger,"
		+ totalColumn+" interger,"
		+ flowmeterColumn+" interger,"
		+ dateColumn+" interger,"
		+ iconColumn+" BLOB"
		+ ");";

	private SQLiteDatabase database;

	public DownloadDatabase(Context context){
		try {
			// MODE_PRIVATE keeps the database file private to the app; the "if not exists"
			// statement lets later constructions reuse the existing table.
			database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
			database.execSQL(createTableSql);

			Log.v(tag, "Create Database Success!");
		} catch (Exception e) {
			Log.v(tag, "Create Database Failure!");
			e.printStackTrace();
		}
	}

	/**
	 * PNG is lossless, so quality 100 has no effect on the bytes. A null icon adds no icon value,
	 * so update then leaves the stored icon unchanged.
	 */
	private static ContentValues putIcon(Bitmap icon,ContentValues cv){
		if(icon != null){
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			icon.compress(Bitmap.CompressFormat.PNG, 100, os);
			cv.put("icon", os.toByteArray());
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cv;
	}

	/**
	 * Returns null when the icon column is null; decodeByteArray also returns null for bytes it
	 * cannot decode.
	 */
	private static Bitmap readIcon(Cursor cursor){
		byte[] in = cursor.getBlob(cursor.getColumnIndex("icon"));
		if (in == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(in, 0, in.length, null);
	}


	public final long insert(DownloadTask downloadTask) {
		ContentValues values = new ContentValues();
		if (downloadTask.isLive()) {
			values.put(liveColumn, 1);
		} else {
			values.put(liveColumn, 0);
		}
		values.put(idColumn, downloadTask.getId());
		values.put(nameColumn, downloadTask.getName());
		values.put(linkColumn, downloadTask.getLink());	
		values.put(filePathColumn, downloadTask.getFile().getPath());
		values.put(availableColumn, downloadTask.getAvailable());
		values.put(totalColumn, downloadTask.getTotal());
		values.put(flowmeterColumn, downloadTask.getFlowmeter());
		values.put(dateColumn, downloadTask.getDate());

		values = putIcon(downloadTask.getIcon(),values);

		// Returns the new row id, or -1 when the insert fails, for example on a duplicate id.
		long id = database.insert(tableName, null, values);
		return id;
	}

	public final ArrayList queryAll() {

		ArrayList list = new ArrayList();

		// The projection order fixes the indexes read below: 0 id, 1 name, 2 live, 3 link, 4 path,
		// 5 available, 6 total, 7 flowmeter, 8 date, 9 icon. The descending sort puts the newest
		// ids first.
		Cursor cursor = database.query(tableName, new String[] {idColumn,nameColumn,liveColumn, linkColumn, 
				filePathColumn ,availableColumn,totalColumn,flowmeterColumn,dateColumn,iconColumn},
				null, null, null, null, idColumn+" DESC");

		while (cursor != null && cursor.moveToNext()) {
			DownloadTask data = new DownloadTask();

			// Any stored live value other than 1 reads as not live.
			if (cursor.getInt(2) == 1) {
				data.setLive(true);
			} else {
				data.setLive(false);
			}
			data.setId(cursor.getLong(0));
			data.setName(cursor.getString(1));
			data.setLink(cursor.getString(3));
			data.setFile(new File(cursor.getString(4)));
			data.setAvailable(cursor.getLong(5));
			data.setTotal(cursor.getLong(6));
			data.setFlowmeter(cursor.getLong(7));
			data.setDate(cursor.getLong(8));
			data.setIcon(readIcon(cursor));

			list.add(data);
		}

		cursor.close();
		return list;
	}


	public final boolean delete(DownloadTask downloadTask) {
		// Matches the row by an id written into the where string; returns true when at least one
		// row was removed.
		return database.delete(tableName, idColumn + "=" + downloadTask.getId(),null) > 0;  
	}


	/**
	 * Builds a new task from the first row with the argument's id; only the argument's id is read.
	 */
	public final DownloadTask query(DownloadTask downloadTask) {
		Cursor cursor = database.query(true, tableName,new String[] {idColumn,nameColumn,liveColumn, linkColumn, 
				filePathColumn ,availableColumn,totalColumn,flowmeterColumn,dateColumn,iconColumn},
				idColumn + "=" + downloadTask.getId(), null, null, null, null,null);

		if (cursor != null) {
			cursor.moveToFirst();
			DownloadTask data = new DownloadTask();

			if (cursor.getInt(2) == 1) {
				data.setLive(true);
			} else {
				data.setLive(false);
			}
			data.setId(cursor.getLong(0));
			data.setName(cursor.getString(1));
			data.setLink(cursor.getString(3));
			data.setFile(new File(cursor.getString(4)));
			data.setAvailable(cursor.getLong(5));
			data.setTotal(cursor.getLong(6));
			data.setFlowmeter(cursor.getLong(7));
			data.setDate(cursor.getLong(8));
			data.setIcon(readIcon(cursor));

			cursor.close();
			return data;
		}

		cursor.close();
		return downloadTask;
	}

	public final boolean update(DownloadTask downloadTask) {
		ContentValues values = new ContentValues();
		if (downloadTask.isLive()) {
			values.put(liveColumn, 1);
		} else {
			values.put(liveColumn, 0);
		}
		values.put(idColumn, downloadTask.getId());
		values.put(nameColumn, downloadTask.getName());
		values.put(linkColumn, downloadTask.getLink());	
		values.put(filePathColumn, downloadTask.getFile().getPath());
		values.put(availableColumn, downloadTask.getAvailable());
		values.put(totalColumn, downloadTask.getTotal());
		values.put(flowmeterColumn, downloadTask.getFlowmeter());
		values.put(dateColumn, downloadTask.getDate());

		values = putIcon(downloadTask.getIcon(), values);

		// Rewrites every column of the row with the task's id, the id included; returns false when
		// no row has that id.
		return database.update(tableName, values, idColumn + "=" + downloadTask.getId(),null) > 0;  
	}

}
