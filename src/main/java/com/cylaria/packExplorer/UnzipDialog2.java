/*
 * Lets the user choose where the selected archive entries are extracted, then hands the archive,
 * the selection and the target path to an UnzipTask. show() stores the selection and archive,
 * displays the dialog, and attaches touch listeners to the confirm button, the cancel button and
 * the two location rows. onTouch changes the highlight on ACTION_DOWN and acts on ACTION_UP: the
 * location rows set useCurrentDirectory, and confirm uses either the archive's parent folder or
 * the path typed into the field.
 */
package com.cylaria.packExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.R;

import java.io.File;
import java.util.ArrayList;

public final class UnzipDialog2 extends Dialog implements View.OnTouchListener {

	private PackExplorer explorer = null;

	private UnzipViewHolder layout = null;

	/* 要解压的文件列表 */
	private ArrayList files = null;
	/* 解压目标路径 */
	private String targetPath = null;
	/* 选择当前解压路径 */
	private boolean useCurrentDirectory = true;
	/* 解压多个文件列表任务 */
	private UnzipTask unzipTask = null;
	/* 要解压的压缩包 */
	private File archiveFile = null;

	public UnzipDialog2(PackExplorer explorer) {
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		this.layout = new UnzipViewHolder(explorer);
		this.files = new ArrayList();
	}

	//===============================================================//
	//                           显示对话框                          //
	//===============================================================//

	/**
	 * 显示对话框
	 * 
	 * @param files
	 *            选择的文件列表
	 * @param fileName
	 *            解压文件路径
	 */
	public final void show(final ArrayList files, final String fileName) {
		/* 选择文件列表 */
		this.files = files;
		/* 要解压的文件 */
		this.archiveFile = new File(fileName);

		/* 设置显示的View */
		setContentView(layout.getRootView());
		// Calls the inherited no-argument Dialog.show(), not this two-argument overload.
		show();

		/* 设置监听 */
		layout.getSureButton().setOnTouchListener(this);
		layout.getCancelButton().setOnTouchListener(this);
		layout.getCurrentDirLayout().setOnTouchListener(this);
		layout.getSpecifiedDirLayout().setOnTouchListener(this);

		// 设置点击Dialog外部任意区域关闭Dialog
		setCanceledOnTouchOutside(true);
	}

	//===============================================================//
	//                             监听                              //
	//===============================================================//
	/**
	 * 触屏监听
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Each branch highlights on ACTION_DOWN and acts on ACTION_UP; other actions such as MOVE
		// are ignored.
		switch (v.getId()) {

		// 当前路径
		case R.id.packExplorer_unZip_currentDirectory:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCurrentDirChoice().setBackgroundResource(R.drawable.choice_selected);
				layout.getSpecifiedDirChoice().setBackgroundResource(R.drawable.choice_none);
				// Once the field is hidden, a later confirm ignores any text already typed into
				// it.
				layout.getEditText().setVisibility(View.GONE);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The highlight changes on DOWN, but the mode is committed only here on UP.
				this.useCurrentDirectory = true;
			}
			break;

		// 指定路径
		case R.id.packExplorer_unZip_specifiedDirectory:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCurrentDirChoice().setBackgroundResource(R.drawable.choice_none);
				layout.getSpecifiedDirChoice().setBackgroundResource(R.drawable.choice_selected);
				layout.getEditText().setVisibility(View.VISIBLE);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.useCurrentDirectory = false;
			}
			break;

		// 确定
		case R.id.packExplorer_unZip_sure:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getSureButton().setBackgroundResource(R.drawable.button_selected);
				layout.getSureName().setTextColor(Color.WHITE);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getSureButton().setBackgroundResource(R.drawable.button_none);
				layout.getSureName().setTextColor(Color.parseColor("#24364f"));

				/* 使用当前路径解压 */
				if (this.useCurrentDirectory == true) {
					// The dialog is dismissed before the task starts; UnzipTask carries on in its
					// own thread.
					dismiss();

					// Example: archive /sdcard/a.zip gives target /sdcard/, which keeps the
					// trailing slash.
					targetPath = archiveFile.getParent() + "/";
					unzipTask = new UnzipTask(explorer);
					unzipTask.execute(archiveFile, this.files, targetPath);
				}
				/* 使用指定路径解压 */
				else {
					// When the field is empty nothing starts and the dialog stays open. The field
					// is filled with a default path so the user can confirm again.
					if (layout.getEditText().getText().length() > 0) {
						dismiss();

						// The typed path is used exactly as entered, and no trailing slash is
						// added, unlike the current-directory case.
						targetPath = layout.getEditText().getText().toString();
						unzipTask = new UnzipTask(explorer);
						unzipTask.execute(archiveFile, this.files, targetPath);
					}
					/* 输入框没有内容 */
					else {
						layout.getEditText().setText("/mnt/sdcard/");
					}
				}
			}
			break;

		// 取消
		case R.id.packExplorer_unZip_cancel:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.getCancelButton().setBackgroundResource(R.drawable.button_selected);
				layout.getCancelName().setTextColor(Color.WHITE);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.getCancelButton().setBackgroundResource(R.drawable.button_none);
				layout.getCancelName().setTextColor(Color.parseColor("#24364f"));
				dismiss();
			}
			break;
		}
		// Returning true consumes every event on these views, so no click listener or default
		// pressed state ever runs for them.
		return true;
	}

}
