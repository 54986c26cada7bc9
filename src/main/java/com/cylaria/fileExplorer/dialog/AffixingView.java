/*
 * Inflates the affixing progress layout once and keeps references to its widgets: file name,
 * count, progress bar, size and percentage text, plus a cancel button and its label. A dialog can
 * take the root as content and update these widgets directly without repeated lookups.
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
 * 进度对话框布局
 */
public final class AffixingView {
    /**
     * Inflated without a parent, so the layout parameters of the root element take effect only
     * once it is attached as content.
     */
    private View root = null;
    private TextView fileName = null;
    private TextView number = null;
    private ProgressBar progressBar = null;
    private TextView size = null;
    private TextView progress = null;
    private LinearLayout cancelLayout = null;
    private TextView cancelName = null;
    
    /**
     * Each view is found under root by its id. If an id is absent from the layout, findViewById
     * returns null, and that field and its getter are null too.
     */
    public AffixingView(Context context) {
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_affixing, null);
        this.fileName = (TextView) root.findViewById(R.id.fileExplorer_affixing_filename);
        this.number = (TextView) root.findViewById(R.id.fileExplorer_affixing_number);
        this.progressBar = (ProgressBar) root.findViewById(R.id.fileExplorer_affixing_progressbar);
        this.size = (TextView) root.findViewById(R.id.fileExplorer_affixing_size);
        this.progress = (TextView) root.findViewById(R.id.fileExplorer_affixing_progress);
        this.cancelLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_affixing_cancel);
        this.cancelName = (TextView) root.findViewById(R.id.fileExplorer_affixing_cancel_name);
    }

    public final View getRoot() {
        return root;
    }

    public final TextView getFileName() {
        return fileName;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getSize() {
        return size;
    }

    public final TextView getProgress() {
        return progress;
    }

    /**
     * Touch area of the cancel button. getCancelName returns its label separately, so both can be
     * restyled together.
     */
    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public final TextView getCancelName() {
        return cancelName;
    }
}
