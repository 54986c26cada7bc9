/*
 * Holds the state of one update check and shows a linking progress dialog while the check runs.
 * startCheck shows that dialog, records the check time in UpdateSettings and starts an
 * UpdateLinkThread. startCheckInBackground records the time and starts an UpdateCheckThread with
 * no dialog. The threads read context, type and activity, and write fetcher, info and the result
 * dialogs into the package-private fields, so these are shared between the caller and the worker
 * thread.
 */
package com.cylaria.update;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;

import com.cylaria.version.UpdateFetcher;
import com.cylaria.version.model.SoftwareInfo;
import com.cylaria.download.Download_Group;
import com.cylaria.download.util.ApkParser;
import com.cylaria.fileExplorer.R;

import java.util.Calendar;
import java.util.Locale;

public final class UpdateLinkDialog extends Dialog {
	Context context = null;
	SoftwareInfo info = null;
	UpdateFetcher fetcher = null;
	DownloadDialog downloadDialog = null;
	NewestDialog newestDialog = null;
	OvertimeDialog overtimeDialog = null;
	ApkParser apkParser = null;
	/**
	 * Holds 0 or 1 and selects which pair of URLs the threads query.
	 */
	int type = 0;
	Download_Group activity = null;

	public UpdateLinkDialog(Context context, int type) {
		super(context, R.style.customDialog);

		this.context = context;
		this.apkParser = new ApkParser(context);
		this.type = type;
	}

	

	/**
	 * Returns true only when an active network exists and reports itself available. Any exception
	 * stops all downloads through ApkParser and returns false.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			if (connectivity.getActiveNetworkInfo() != null)
				return connectivity.getActiveNetworkInfo().isAvailable();
		} catch (Exception e) {

			apkParser.stopAllDownloads();

			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Joins language and country with a hyphen. For example, Chinese in China gives "zh-CN", and a
	 * locale without a country gives "zh-".
	 */
	static String getLocaleTag()
	{
		Locale locale = Locale.getDefault();
		
		return String.format("%s-%s", locale.getLanguage(), locale.getCountry());
	}
	
	public final SoftwareInfo getInfo()
	{
		return info;
	}
	
	public final void setActivity(Download_Group activity)
	{
		this.activity = activity;
	}
	
	public final void startCheck() {

		show();
		setContentView(LayoutInflater.from(context).inflate(R.layout.update_linking, null));
		setOnCancelListener(new LinkCancelListener(this));
		new UpdateSettings(context).setLastUpdate(Calendar.getInstance().getTimeInMillis());
		new UpdateLinkThread(this).start();
	}
	
	public final void startCheckInBackground() {
		new UpdateSettings(context).setLastUpdate(Calendar.getInstance().getTimeInMillis());
		new UpdateCheckThread(this).start();
	}
}
