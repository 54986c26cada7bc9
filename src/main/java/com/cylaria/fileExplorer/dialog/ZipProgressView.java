/*
 * Inflates the zip progress layout and caches its widgets. These are texts for the destination,
 * the current file name, the file count and the size, a progress bar, a per-file progress text,
 * and a cancel button with its label. A caller running the compression updates these widgets
 * through the getters while the view is shown.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class ZipProgressView {
	private View view = null;
	private TextView top = null;
	private TextView to = null;
	private TextView filename = null;
	private TextView filenameNumber = null;
	private ProgressBar progressBar = null;
	private TextView filenameSize = null;
	private TextView progressSingle = null;
	private LinearLayout cancel = null;
	private TextView cancelName = null;
	
	/**
	 * Widgets created here belong to the thread that inflates them, normally the main thread.
	 * Background work must post its updates to that thread, because touching the views from
	 * another thread throws CalledFromWrongThreadException.
	 */
	public ZipProgressView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_ziping, null);
		top = (TextView)view.findViewById(R.id.fileExplorer_ziping_top);
		to = (TextView)view.findViewById(R.id.fileExplorer_ziping_to);
		filename = (TextView)view.findViewById(R.id.fileExplorer_ziping_filename);
		filenameNumber = (TextView)view.findViewById(R.id.fileExplorer_ziping_filename_number);
		progressBar = (ProgressBar)view.findViewById(R.id.fileExplorer_ziping_progressbar_number);
		filenameSize = (TextView)view.findViewById(R.id.fileExplorer_ziping_filename_size);
		progressSingle = (TextView)view.findViewById(R.id.fileExplorer_ziping_progress_single);
		cancel = (LinearLayout)view.findViewById(R.id.fileExplorer_ziping_cancel);
		cancelName = (TextView)view.findViewById(R.id.fileExplorer_ziping_cancel_name);
	}
	
	public final View getView() {
		return this.view;
	}

	public final TextView getTo() {
		return to;
	}

	public final TextView getFilename() {
		return filename;
	}

	public final TextView getFilenameNumber() {
		return filenameNumber;
	}

	public final ProgressBar getProgressBar() {
		return progressBar;
	}

	public final TextView getFilenameSize() {
		return filenameSize;
	}

	public final TextView getProgressSingle() {
		return progressSingle;
	}

	public final LinearLayout getCancel() {
		return cancel;
	}

	public final TextView getCancelName() {
		return cancelName;
	}
	
}
