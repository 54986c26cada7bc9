/*
 * Tells the user they already have the newest version. setUp inflates and shows the layout and
 * binds its single button, which highlights on press and dismisses the dialog on release. Touching
 * outside also cancels it. The constructor only stores the context, so the dialog appears only
 * once setUp is called.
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

public final class NewestDialog extends Dialog implements OnTouchListener {

	private Context context = null;
	private LinearLayout layout = null;
	private TextView text = null;
	private View view = null;

	public NewestDialog(Context context) {
		super(context, R.style.customDialog);
		this.context = context;
	}

	public final void setUp() {
		view = LayoutInflater.from(context).inflate(R.layout.update_newest, null);
		setContentView(view);
		show();
		
		layout = (LinearLayout) view.findViewById(R.id.update_newest_layout);
		text = (TextView) view.findViewById(R.id.update_newest_text);

		layout.setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Only one view is registered, so the view id is not checked. Returning true makes the layout
	 * consume the whole gesture.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			layout.setBackgroundResource(R.drawable.button_selected);
			text.setTextColor(Color.WHITE);
			break;
		case MotionEvent.ACTION_UP:
			layout.setBackgroundResource(R.drawable.button_none);
			text.setTextColor(Color.parseColor("#184d80"));
			dismiss();
			break;
		}
		return true;
	}
}
