/*
 * Shown when no network is available. One button opens the system wireless settings and the other
 * closes the dialog. setUp inflates, shows and wires both buttons, and a touch outside cancels the
 * dialog. Each button highlights while pressed, restores its look on release, and dismisses the
 * dialog before acting.
 */
package com.cylaria.update;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class UnlineDialog extends Dialog implements OnTouchListener {

	private Context context = null;
	private LinearLayout closeLayout = null;
	private LinearLayout setLayout = null;

	private TextView setText = null;
	private TextView closeText = null;
	private View view = null;

	public UnlineDialog(Context context) {
		super(context, R.style.customDialog);
		this.context = context;
	}

	public final void setUp() {
		view = LayoutInflater.from(context).inflate(R.layout.update_unline, null);
		setContentView(view);
		show();
		
		setLayout = (LinearLayout) view.findViewById(R.id.unline_set_layout);
		closeLayout = (LinearLayout) view.findViewById(R.id.unline_close_layout);

		setText = (TextView) view.findViewById(R.id.unline_set_text);
		closeText = (TextView) view.findViewById(R.id.unline_close_text);

		setLayout.setOnTouchListener(this);
		closeLayout.setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	// @callback

	public final boolean onTouch(View view, MotionEvent event) {
		// Both buttons share this listener, so the view id decides which one was touched.
		switch (view.getId()) {
		case R.id.unline_set_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setLayout.setBackgroundResource(R.drawable.button_selected);
				setText.setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setLayout.setBackgroundResource(R.drawable.button_none);
				setText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
				// open the system wireless settings
				Intent intent = new Intent("/");
				// The explicit component names the settings package and activity class directly,
				// so it decides what starts. The "/" action from the constructor is replaced by
				// setAction below. If that class does not exist on the device, startActivity
				// throws ActivityNotFoundException, and nothing here catches it.
				intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.WirelessSettings"));
				intent.setAction("android.intent.action.VIEW");
				context.startActivity(intent);
			}
			break;
		case R.id.unline_close_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				closeLayout.setBackgroundResource(R.drawable.button_selected);
				closeText.setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				closeLayout.setBackgroundResource(R.drawable.button_none);
				closeText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
			}
			break;
		}
		return true;
	}

}
