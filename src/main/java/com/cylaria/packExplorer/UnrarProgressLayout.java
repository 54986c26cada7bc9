/*
 * Inflates the progress dialog layout for rar extraction and holds its target path text, file name
 * and count texts, size text, progress bar and cancel button. All lookups happen once in the
 * constructor, so a caller can update the same views through the getters while extraction runs.
 * The root is inflated without a parent and must be set as a dialog's content by the caller.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 解压Rar进度对话框布局
 */
public final class UnrarProgressLayout {

	/**
	 * Returned by getRoot(); every other field is found inside this tree.
	 */
	private View root = null;
	/*========================*/
	/*         View           */
	/*========================*/
	/* 解压到的目标路径 */
	private TextView targetText = null;
	/* 文件名 */
	private TextView fileName = null;
	/* 文件名的文件数量 */
	private TextView fileNameNumber = null;
	/* 进度条 */
	private ProgressBar progressBar = null;
	/* 文件名的总大小 */
	private TextView fileNameSize = null;
	/* 单个进度条进度 */
	private TextView singleProgress = null;
	/* 取消按钮 */
	private LinearLayout cancelButton = null;
	/* 取消名称 */
	private TextView cancelName = null;

	//===============================================================//
	//                             方法                              //
	//===============================================================//
	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public UnrarProgressLayout(Context context) {
		// The context decides the theme that is used to inflate the views, so it should be the
		// activity that shows the dialog.
		LayoutInflater inflater = LayoutInflater.from(context);
		/* 根布局 */
		this.root = inflater.inflate(R.layout.packexplorer_unraring, null);
		/* 解压到的目标路径 */
		this.targetText = (TextView) root.findViewById(R.id.packExplorer_unRaring_to);
		/* 文件名 */
		this.fileName = (TextView) root.findViewById(R.id.packExplorer_unRaring_filename);
		/* 文件名的文件数量 */
		this.fileNameNumber = (TextView) root.findViewById(R.id.packExplorer_unRaring_filename_number);
		/* 单进度条 */
		this.progressBar = (ProgressBar) root.findViewById(R.id.packExplorer_unRaring_progressbar_number);
		/* 文件名总大小 */
		this.fileNameSize = (TextView) root.findViewById(R.id.packExplorer_unRaring_filename_size);
		/* 单个进度条进度 */
		this.singleProgress = (TextView) root.findViewById(R.id.packExplorer_unRaring_progress_single);
		/* 取消按钮 */
		this.cancelButton = (LinearLayout) root.findViewById(R.id.packExplorer_unRaring_cancel);
		// The label is separate from the clickable LinearLayout, so pressed-state styling has to
		// change both views.
		this.cancelName = (TextView) root.findViewById(R.id.packExplorer_unRaring_cancel_name);
	}
	
	//===============================================================//
	//                            获取方法                           //
	//===============================================================//

	public final View getRoot() {
		return root;
	}

	public final TextView getTargetText() {
		return targetText;
	}

	public final TextView getFileName() {
		return fileName;
	}

	public final TextView getFileNameNumber() {
		return fileNameNumber;
	}

	public final ProgressBar getProgressBar() {
		// Its range and current value are left for the caller to set.
		return progressBar;
	}

	public final TextView getFileNameSize() {
		return fileNameSize;
	}

	public final TextView getSingleProgress() {
		return singleProgress;
	}

	public final LinearLayout getCancelButton() {
		return cancelButton;
	}

	public final TextView getCancelName() {
		return cancelName;
	}
}
