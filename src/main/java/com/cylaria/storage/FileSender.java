/*
 * Offers one file to other apps: builds a send intent typed by MimeTypes and carrying the file as
 * a stream, then opens the system chooser titled with the send string.
 */
package com.cylaria.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cylaria.fileExplorer.R;

import java.io.File;

public final class FileSender {
	private Context context = null;
	private MimeTypes mimeTypes = null;

	public FileSender(Context context) {
		this.context = context;
		mimeTypes = new MimeTypes();
	}

	public final void send(File file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(mimeTypes.getMimeType(file));
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.fileExplorer_send)));
	}
}
