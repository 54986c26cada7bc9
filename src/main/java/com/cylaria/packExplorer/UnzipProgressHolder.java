/*
 * Inflates the extraction progress layout and keeps its texts, progress bar and cancel button, so
 * a dialog can update them as work proceeds and react to cancel. Every view is looked up once in
 * the constructor, and the getters hand back those same objects.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class UnzipProgressHolder {
  /*
   * View
   */
  private View                mRootView             = null;
  private TextView            topText               = null;
  private TextView            toText                = null;

  private TextView            fileNameText          = null;
  private TextView            fileNumberText        = null;

  /*
   * Progress Bar
   */
  private ProgressBar         progressBar           = null;

  private TextView            fileSizeText          = null;
  private TextView            singleProgressText    = null;

  private LinearLayout        cancelLayout          = null;
  private TextView            cancelText            = null;

  /*
   * Constructor
   */
  public UnzipProgressHolder(Context context) {
    // Inflated without a parent, so nothing shows until a dialog sets this root as its content.
    mRootView = LayoutInflater.from(context).inflate(R.layout.packexplorer_unziping, null);
    topText = (TextView) mRootView.findViewById(R.id.fileExplorer_unZiping_top);
    toText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_to);

    fileNameText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_filename);
    fileNumberText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_filename_number);

    // The bar's range and position are whatever the caller sets; nothing here initialises them.
    progressBar = (ProgressBar) mRootView.findViewById(R.id.packExplorer_unZiping_progressbar_number);

    // Size and single-progress labels, both plain text set by the caller.
    fileSizeText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_filename_size);
    singleProgressText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_progress_single);
    // The cancel button is a layout with its own label, so a caller attaches the touch listener to
    // the layout and recolours the text, as the other dialogs here do.
    cancelLayout = (LinearLayout) mRootView.findViewById(R.id.packExplorer_unZiping_cancel);
    cancelText = (TextView) mRootView.findViewById(R.id.packExplorer_unZiping_cancel_name);
  }

  public final View getRootView() {
    return this.mRootView;
  }

  public final TextView getToText() {
    return toText;
  }

  public final TextView getFileNameText() {
    return fileNameText;
  }

  public final TextView getFileNumberText() {
    return fileNumberText;
  }

  public final ProgressBar getProgressBar() {
    return progressBar;
  }

  public final TextView getFileSizeText() {
    return fileSizeText;
  }

  public final TextView getSingleProgressText() {
    return singleProgressText;
  }

  public final LinearLayout getCancelLayout() {
    return cancelLayout;
  }

  public final TextView getCancelText() {
    return cancelText;
  }
}
