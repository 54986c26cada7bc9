/*
 * Wraps one row of the in-progress downloads list: an icon, a name, a progress bar, size and
 * progress texts, and stop and continue buttons. The row is inflated with no parent, and its views
 * are kept so that an adapter can update progress and wire the buttons. Nothing here tracks
 * download state or keeps the bar and texts in step, so callers must update all three together.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class DownloadingItemView {

    private View rootView = null;

    private ImageView icon = null;

    private TextView name = null;

    /**
     * This bar is never written to by this class; the caller sets its progress and maximum, and
     * the size and percentage texts are separate views that the caller must update alongside it.
     */
    private ProgressBar progressBar = null;

    private TextView progressSize = null;

    private TextView progressText = null;

    /**
     * The stop and continue buttons are independent views, so choosing which one to show for the
     * current state is left to the caller.
     */
    private Button stopButton = null;

    private Button continueButton = null;

    /**
     * Each instance inflates a fresh row, so reusing rows means keeping this object with the row.
     * Each cast must match the widget type in the layout, or construction throws
     * ClassCastException.
     */
    public DownloadingItemView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_downloading_list, null);

        icon = (ImageView) rootView.findViewById(R.id.download_downloading_list_image);
        name = (TextView) rootView.findViewById(R.id.download_downloading_list_name);
        progressBar = (ProgressBar) rootView.findViewById(R.id.download_downloading_list_progress);
        progressSize = (TextView) rootView.findViewById(R.id.download_downloading_list_progress_size);
        progressText = (TextView) rootView.findViewById(R.id.download_downloading_list_progress_text);
        stopButton = (Button) rootView.findViewById(R.id.download_downloading_list_stop);
        continueButton = (Button) rootView.findViewById(R.id.download_downloading_list_continue);
    }

    public View getRootView() {
        return rootView;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getProgressSize() {
        return progressSize;
    }

    public TextView getProgressText() {
        return progressText;
    }

    public Button getStopButton() {
        return stopButton;
    }

    public Button getContinueButton() {
        return continueButton;
    }

}
