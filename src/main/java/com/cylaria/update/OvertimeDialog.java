/*
 * Shown when an update check fails, and offers retry and cancel. It keeps the update type it was
 * built with, so retry can dismiss this dialog and run a new UpdateLinkDialog.startCheck with the
 * same type. setUp inflates, shows and wires both buttons, and a touch outside cancels the dialog.
 * Each button highlights on press and reverts on release before it acts.
 */
package com.cylaria.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class OvertimeDialog extends Dialog implements OnTouchListener {
	private Context context = null;
	private LinearLayout retryLayout = null;
	private LinearLayout cancelLayout = null;
	private TextView retryText = null;
	private TextView cancelText = null;
	private View view = null;
	/**
	 * Passed unchanged to the retried check, where 0 and 1 select the two URL pairs used by the
	 * check threads.
	 */
	private int updateType = 0;

	public OvertimeDialog(Context context, int updateType) {
		super(context, R.style.customDialog);

		this.context = context;
		this.updateType = updateType;
	}

	public final void setUp() {
		view = LayoutInflater.from(context).inflate(R.layout.update_overtime, null);
		setContentView(view);
		show();

		retryLayout = (LinearLayout) view.findViewById(R.id.update_overtime_retry_layout);
		cancelLayout = (LinearLayout) view.findViewById(R.id.update_overtime_cancel_layout);

		retryText = (TextView) view.findViewById(R.id.update_overtime_retry);
		cancelText = (TextView) view.findViewById(R.id.update_overtime_cancel);

		retryLayout.setOnTouchListener(this);
		cancelLayout.setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// Both buttons share this listener, so the view id decides which one was touched.
		switch (view.getId()) {
		case R.id.update_overtime_retry_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				retryLayout.setBackgroundResource(R.drawable.button_selected);
				retryText.setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				retryLayout.setBackgroundResource(R.drawable.button_none);
				retryText.setTextColor(Color.parseColor("#184d80"));
				// The dialog is dismissed before the new check starts, so only the retry's linking
				// dialog stays on screen.
				dismiss();

				UpdateLinkDialog updateLinkDialog = new UpdateLinkDialog(context, updateType);
				updateLinkDialog.startCheck();
				break;
			}
			break;
		case R.id.update_overtime_cancel_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelLayout.setBackgroundResource(R.drawable.button_selected);
				cancelText.setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				cancelLayout.setBackgroundResource(R.drawable.button_none);
				cancelText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
				break;
			}
			break;
		}
		return true;
	}
}
