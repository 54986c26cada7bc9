/*
 * Dismisses the UpdateLinkDialog it was built with whenever that dialog is cancelled, for example
 * by the back key.
 */
package com.cylaria.update;

import android.content.DialogInterface;

/**
 * 这是连接取消事件监听器。
 */
final class LinkCancelListener implements DialogInterface.OnCancelListener {
	
	private UpdateLinkDialog dialog = null;		//这是软件连接提示对话框。
	
	/**
	 * 在构造连接取消事件监听器的时候，
	 * 外部需要一次指定这个监听器所监听的对话框。
	 * 
	 * @param dialog 指定用来作连接取消事件关闭的对话框。
	 */
	LinkCancelListener(UpdateLinkDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * 这是在对话框被取消时被触发的监听器。
	 */
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
	}
}
