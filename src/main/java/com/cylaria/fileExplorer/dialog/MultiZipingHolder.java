/*
 * Inflates the progress dialog for compressing several items and keeps the views that report
 * progress. These are the destination, the current file name, a file count, a progress bar, a size
 * line and per-file progress, plus a cancel button. The constructor looks them all up once.
 * Callers update them through the getters as work advances, and the holder itself never changes
 * any of them.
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
 * @brief 对话框 - 多压缩
 * 
 */
public final class MultiZipingHolder {
    /**
     * 视图
     */
    private View         rootView           = null;
    /**
     * These status views are fed by the caller during compression; none is given a value here.
     */
    private TextView     toText             = null;
    private TextView     fileNameText       = null;
    private TextView     fileNumberText     = null;
    private ProgressBar  progressBar        = null;
    private TextView     fileSizeText       = null;
    private TextView     singleProgressText = null;
    private LinearLayout cancelLayout       = null;
    private TextView     cancelNameText     = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public MultiZipingHolder(Context context){
        // Inflated with no parent, so the caller must add getRootView() to its dialog before
        // showing progress.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_multiziping, null);
        
        toText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_to);
        fileNameText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_filename);
        fileNumberText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_filename_number);
        progressBar = (ProgressBar) rootView.findViewById(R.id.fileExplorer_multiZiping_progressbar_number);
        fileSizeText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_filename_size);
        singleProgressText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_single_progress);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_multiZiping_cancel);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZiping_cancel_name);
    }
    
    public final View getRootView() {
        return rootView;
    }

    public final TextView getToText() {
        return toText;
    }

    /**
     * Text views belong to the UI thread, and setting them from a worker thread throws
     * CalledFromWrongThreadException. Updates made during background work must be posted to the
     * main thread.
     */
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

    /**
     * The holder attaches no listener to the cancel area, so stopping the work must be wired up by
     * the caller.
     */
    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public final TextView getCancelNameText() {
        return cancelNameText;
    }
}
