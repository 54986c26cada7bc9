/*
 * Binds a list of DownloadTask objects to recycled DownloadingItemView rows. getView reuses the
 * view holder stored as each row's tag and shows the stop or continue button depending on the
 * task's live flag. It fills in the icon, name, progress bar, byte counts and percentage, then
 * attaches new touch listeners bound to the row's position. Items, database and notifier are
 * supplied through setters, and setItems must run before the list calls getCount.
 */
package com.cylaria.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.download.util.DownloadNotifier;
import com.cylaria.download.view.DownloadingItemView;
import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FormatUtils;

import java.util.ArrayList;

/*
 * Adapter
 */
public final class DownloadAdapter extends BaseAdapter{

	// Context
	Context context = null;

	private FormatUtils utils = null;
	/**
	 * Raw list that must hold DownloadTask objects, because getItemId and getView cast each
	 * element.
	 */
	private ArrayList items = null;

	// Database
	DownloadDatabase database = null;

	// Listener
	DownloadNotifier listener = null;

	// View
	private DownloadingItemView holder = null;


	public DownloadAdapter(Context ctx) {
		context = ctx;
		utils = new FormatUtils();
	}

	/**
	 * Reads the holder from the row's tag, so the row must come from getView; a task that is not
	 * live shows only the continue button.
	 */
	public final void showFinished(View row){
		DownloadingItemView holder = (DownloadingItemView) row.getTag();
		holder.getStopButton().setVisibility(View.GONE);
		holder.getContinueButton().setVisibility(View.VISIBLE);
	}

	public final void setListener(DownloadNotifier listener) {
		this.listener = listener;
	}

	public final void setDatabase(DownloadDatabase database) {
		this.database = database;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final void showDownloading(View row){
		DownloadingItemView holder = (DownloadingItemView) row.getTag();
		holder.getStopButton().setVisibility(View.VISIBLE);
		holder.getContinueButton().setVisibility(View.GONE);
	}


	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The task id, which DownloadManager sets from the creation time in milliseconds, serves as
	 * the row id.
	 */
	public final long getItemId(int position) {
		final DownloadTask item = (DownloadTask) items.get(position);
		return item.getId(); 
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		// New rows get a holder attached as their tag and recycled rows get theirs back, so each
		// row builds its views once.
		if (convertView == null) {
			holder = new DownloadingItemView(context);
			view = holder.getRootView();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DownloadingItemView) convertView.getTag();
		}

		// get
		DownloadTask item = (DownloadTask)items.get(position);

		// state
		if (item.isLive()) {
			showDownloading(view);
		} else {
			showFinished(view);
		}

		// icon
		Bitmap mIcon = item.getIcon();
		// Tasks stored without an icon fall back to the APK mime image.
		if (mIcon == null) {
			mIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.mime_apk);
		}
			
		// available/total
		String mAvailable = FormatUtils.formatSize(item.getAvailable());
		String mTotal = FormatUtils.formatSize(item.getTotal());

		// set
		holder.getIcon().setImageBitmap(mIcon);
		holder.getName().setText(item.getName());
		holder.getProgressBar().setProgress(item.getProgress());
		holder.getProgressSize().setText(mAvailable + "/" + mTotal);
		holder.getProgressText().setText(item.getProgress() + "%");

		// Listeners are replaced on every bind, so a recycled row acts on its current position.
		holder.getContinueButton().setOnTouchListener(new DownloadingItemTouchListener(this,position));
		holder.getStopButton().setOnTouchListener(new StopButtonTouchListener(this,position));
		
		return view;
	}


}
