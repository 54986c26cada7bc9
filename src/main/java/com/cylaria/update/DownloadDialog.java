/*
 * Shows the details of an available version and lets the user start its download, using the
 * SoftwareInfo held by an UpdateLinkDialog. setUp inflates and shows the dialog, fills in name,
 * version, size and a cleaned description, and fetches the icon over HTTP. Releasing the download
 * button works only if the link ends in ".apk". In that case it closes the dialog, sets up and
 * starts a DownloadManager with a target file, the link, a DownloadNotifier listener and the icon,
 * then launches Download_Group. The close button only dismisses.
 */
package com.cylaria.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.version.model.SoftwareInfo;
import com.cylaria.download.DownloadManager;
import com.cylaria.download.Download_Group;
import com.cylaria.download.util.DownloadNotifier;
import com.cylaria.fileExplorer.R;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadDialog extends Dialog implements OnTouchListener {
	private Context context = null;
	private TextView contentText = null;
	private ImageView imageView = null; 
	private LinearLayout downloadLayout = null;
	private LinearLayout closeLayout = null;
	private TextView downloadText = null;
	private TextView closeText = null;
	private TextView appNameText = null;
	private TextView editionText = null;
	private TextView softText = null;
	private SoftwareInfo softwareInfo = null;
	private Download_Group activity = null;
	
	/**
	 * The info is read at construction, so the UpdateLinkDialog must already hold the fetched
	 * SoftwareInfo.
	 */
	public DownloadDialog(Context context, UpdateLinkDialog updateLinkDialog) {
		super(context, R.style.customDialog);

		this.context = context;
		softwareInfo = updateLinkDialog.getInfo();
	}

	public final void setUp() {
		View view = LayoutInflater.from(context).inflate(R.layout.update_downloadinfo, null);
		setContentView(view);
		show();
	
		contentText = (TextView) view.findViewById(R.id.update_content);
		appNameText = (TextView) view.findViewById(R.id.update_appname);
		editionText = (TextView) view.findViewById(R.id.update_edition);
		softText = (TextView) view.findViewById(R.id.update_soft);
		
		downloadLayout = (LinearLayout) view.findViewById(R.id.update_now_download_layout);
		closeLayout = (LinearLayout) view.findViewById(R.id.update_close_download_layout);

		downloadText = (TextView) view.findViewById(R.id.update_now_download_text);
		closeText = (TextView) view.findViewById(R.id.update_close_download_text);
		imageView = (ImageView) view.findViewById(R.id.update_image);

		downloadLayout.setOnTouchListener(this);
		closeLayout.setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
		
		// Each line is a string resource with the value appended directly after it.
		appNameText.setText(context.getResources().getString(R.string.update_appname) + softwareInfo.getName());
		editionText.setText(context.getResources().getString(R.string.update_edition) + softwareInfo.getVersion());
		softText.setText(context.getResources().getString(R.string.update_soft) + softwareInfo.getSize());
		
		// strip the HTML markup from the description and cap its length
		String text = softwareInfo.getDescription();
		// A null, empty or whitespace-only description gives an empty text.
		if (text != null && !text.trim().equals("")) {
			// "<br /> " must be turned into a newline before the tag pass below would strip it.
			// Then entities of 1 to 10 letters are dropped and any remaining tag is removed. For
			// example, "a<br /> b&amp;<i>c</i>" becomes "a\nbc".
			text = text.replaceAll("<br /> ", "\n");
			text = text.replaceAll("\\&[a-zA-Z]{1,10};", "");
			text = text.replaceAll("<[^>]*>", "");
			// A text longer than 500 characters keeps its first 500 plus "...", so at most 503
			// characters are shown.
			if(text.length() > 500){
				text = text.substring(0,500);
				text = text + "...";
			}
			
		} else {
			text = "";
		}
		contentText.setText(text);
		
		// The icon is fetched over the network on whatever thread calls setUp. If the fetch or
		// decode fails, the bitmap is null and the image is left empty.
		imageView.setImageBitmap(downloadImage());
		
	}
	
	/**
	 * Returns the decoded icon or null. When fetchContent returns null, calling getContent on it
	 * throws, and the catch below turns that into null as well.
	 */
	private Bitmap downloadImage() {
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(fetchContent().getContent());
			// throws on a failed decode, so the catch returns null
			bitmap.isMutable();
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	
	public final void setActivity(Download_Group activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Runs a GET on the icon URL and wraps the entity in a BufferedHttpEntity, which reads the
	 * whole body into memory. That buffering is what lets the caller read the content after the
	 * finally block has shut the connection manager down. Returns null on IOException.
	 */
	private HttpEntity fetchContent() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			return new BufferedHttpEntity(client.execute(new HttpGet(softwareInfo.getIconUrl())).getEntity());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Returns true, so this listener consumes each touch on both buttons.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.update_now_download_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downloadLayout.setBackgroundResource(R.drawable.button_selected);
				downloadText.setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				downloadLayout.setBackgroundResource(R.drawable.button_none);
				downloadText.setTextColor(Color.parseColor("#184d80"));
								
				// If the link does not end in ".apk", the dialog stays open and nothing is
				// started.
				if (softwareInfo.getUrl().endsWith(".apk")) {
					dismiss();

					// The file name is the last path segment of the link, placed under the app's
					// private data directory. For example, a link ending in "/app.apk" becomes
					// "/data/data/<package>/app.apk".
					File dstFile = new File("/data/data/" + context.getPackageName(), new File(softwareInfo.getUrl()).getName());

					DownloadNotifier notifier = new DownloadNotifier(context);
					DownloadManager managerDownload = new DownloadManager(context);
					managerDownload.setFile(dstFile);
					managerDownload.setLink(softwareInfo.getUrl());
					managerDownload.setListener(notifier);
					// The icon is downloaded a second time here rather than reused from setUp.
					managerDownload.setIcon(downloadImage());
					
					managerDownload.startDownload();
					
					// An activity passed through setActivity is finished before a new
					// Download_Group is started.
					if(activity != null)
					{
						activity.finish();
					}
					Intent intent = new Intent(context, Download_Group.class);
					context.startActivity(intent);
				}
			}
			break;
		case R.id.update_close_download_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				closeLayout.setBackgroundResource(R.drawable.button_selected);
				closeText.setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				closeLayout.setBackgroundResource(R.drawable.button_none);
				closeText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
			}
			break;
		}
		return true;
	}
}
