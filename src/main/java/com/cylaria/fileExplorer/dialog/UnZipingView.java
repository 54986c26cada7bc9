/*
 * Inflates the unziping progress layout that UnZipingDialog sets as its content. It holds a
 * destination label, the current file name and number, a progress bar, size and percentage texts,
 * and the cancel button with its label. UnZipingDialog listens on the cancel layout and recolors
 * it and its label on touch, while the other widgets are left for progress updates to fill.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 解压进度
 */
public final class UnZipingView {
    private View root = null;
    private TextView top = null;
    private TextView to = null;
    private TextView fileName = null;
    private TextView fileNumber = null;
    private ProgressBar progressBar = null;
    private TextView fileSize = null;
    private TextView progressSingle = null;
    private LinearLayout cancelLayout = null;
    private TextView cancelName = null;
    
    /**
     * Each lookup searches only below the inflated root, so an id from another layout leaves its
     * field null.
     */
    public UnZipingView(Context context) {
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_unziping, null);
        this.top = (TextView) root.findViewById(R.id.fileExplorer_unZiping_top);
        this.to = (TextView) root.findViewById(R.id.fileExplorer_unZiping_to);
        this.fileName = (TextView) root.findViewById(R.id.fileExplorer_unZiping_filename);
        this.fileNumber = (TextView) root.findViewById(R.id.fileExplorer_unZiping_filename_number);
        this.progressBar = (ProgressBar) root.findViewById(R.id.fileExplorer_unZiping_progressbar_number);
        this.fileSize = (TextView) root.findViewById(R.id.fileExplorer_unZiping_filename_size);
        this.progressSingle = (TextView) root.findViewById(R.id.fileExplorer_unZiping_progress_single);
        this.cancelLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_unZiping_cancel);
        this.cancelName = (TextView) root.findViewById(R.id.fileExplorer_unZiping_cancel_name);
    }

    public final View getRoot() {
        return root;
    }

    public final TextView getTo() {
        return to;
    }

    public final TextView getFileName() {
        return fileName;
    }

    public final TextView getFileNumber() {
        return fileNumber;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getFileSize() {
        return fileSize;
    }

    public final TextView getProgressSingle() {
        return progressSingle;
    }

    /**
     * UnZipingDialog attaches its touch listener here and checks for the
     * fileExplorer_unZiping_cancel id, so this layout must keep that id.
     */
    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    /**
     * Label that UnZipingDialog turns white on press and back to its idle color on release.
     */
    public final TextView getCancelName() {
        return cancelName;
    }
}
