/*
 * Receives messages posted from an extraction worker and updates the UnrarDialog on the UI thread:
 * what 0 redraws progress from the public bytesDone, totalBytes and currentName fields, 1
 * dismisses the dialog and 2 shows a failure toast naming the archive. The sender must set those
 * fields before posting 0.
 */
package com.cylaria.packExplorer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FormatUtils;

public final class ProgressHandler extends Handler {
  /*
   * Progress dialog
   */
  private UnrarDialog dialog = null;

  /*
   * Progress update message
   */
  private int UPDATE_WHAT = 0;

  /*
   * Progress finish message
   */
  private int FINISH_WHAT = 1;

  /*
   * Bytes that has already been done
   */
  public long bytesDone = 0;

  /*
   * Total bytes
   */
  public long totalBytes = 0;

  /*
   * Current file name
   */
  public String currentName = null;

  /*
   * Constructor
   */
  public ProgressHandler(UnrarDialog dialog) {
    super();

    // Instantiate variable
    this.dialog = dialog;
  }

  /*
   * Handle messages here.
   */
  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      // Set to and filename's text
      dialog.viewHolder.getTargetText().setText(dialog.outputDir);
      dialog.viewHolder.getFileName().setText(this.currentName);
      dialog.viewHolder.getFileNameNumber().setText(null);

      // Update progress bar
      dialog.viewHolder.getProgressBar().setProgress((int) bytesDone);
      // Example: 512 bytes of 2048 gives 512*100/2048 = 25, shown as 25%; the product is taken in
      // long before the cast.
      dialog.viewHolder.getProgressBar().setMax((int) totalBytes);
      dialog.viewHolder.getFileNameSize().setText(FormatUtils.formatSize(bytesDone) + "/" + FormatUtils.formatSize(totalBytes));
      // Skipped while the total is still 0, which would otherwise divide by zero.
      if (totalBytes > 0) {
        dialog.viewHolder.getSingleProgress().setText(((int) (bytesDone * 100 / totalBytes)) + "%");
      }
      break;

    case 1:
      dialog.dismiss();
      break;

    case 2:
      Toast.makeText(dialog.getContext(), "<" + dialog.archiveFile.getName() + ">" + dialog.getContext().getString(R.string.fileExplorer_failure), Toast.LENGTH_LONG).show();
      break;
    }

    super.handleMessage(msg);
  }
}
