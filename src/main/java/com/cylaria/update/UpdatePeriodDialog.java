/*
 * Lets the user choose how often updates are checked, or check right now. setUp builds four
 * UpdatePeriodItems, labelled month, week, close and start with periods 0 to 3, and shows them
 * through UpdatePeriodAdapter in the list from UpdatePeriodViews. Picking an item saves its
 * position as the update method in UpdateSettings and closes the dialog. The now button dismisses
 * the dialog, then shows an UnlineDialog when offline or starts a foreground UpdateLinkDialog
 * check of type 1. The close button only dismisses.
 */
package com.cylaria.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylaria.download.util.ApkParser;
import com.cylaria.update.view.UpdatePeriodViews;
import com.cylaria.fileExplorer.R;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePeriodDialog extends Dialog implements OnTouchListener,OnItemClickListener {

	private Context context = null;
	private UpdatePeriodAdapter adapter = null;
	private UpdatePeriodViews views = null;
	private UpdateSettings settings = null;
	private UpdatePeriodItem item = null;
	private int updateType = 0;

	public UpdatePeriodDialog(Context context) {
		super(context, R.style.customDialog);

		this.context = context;
		// Checks started from this dialog always use type 1.
		updateType = 1;
	}

	public final void setUp() {
		settings = new UpdateSettings(context);
		adapter = new UpdatePeriodAdapter(context);
		views = new UpdatePeriodViews(context);
		
		setContentView(views.getView());
		show();
		
		List<UpdatePeriodItem> data = new ArrayList<UpdatePeriodItem>();
		
		// Index i sets both the label and the period, so list order and stored values line up. For
		// example, index 1 is the week label with period 1, and the default branch covers i == 3.
		for (int i = 0; i < 4; i++) {
			item = new UpdatePeriodItem();
			switch (i) {
			case 0:
				item.setLabel(context.getResources().getString(R.string.update_by_month));
				break;
			case 1:
				item.setLabel(context.getResources().getString(R.string.update_by_week));
				break;
			case 2:
				item.setLabel(context.getResources().getString(R.string.update_by_close));
				break;
			default:
				item.setLabel(context.getResources().getString(R.string.update_by_start));
				break;
			}
			
			item.setPeriod(i);
			
			data.add(item);
		}
		
		adapter.setItems((ArrayList) data);
		
		views.getListView().setAdapter(adapter);
		views.getListView().setOnItemClickListener(this);
		views.getNowLayout().setOnTouchListener(this);
		views.getCloseLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	// @callback

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list position is saved, and it equals the item's period because each item at index i
		// was given period i.
		settings.setUpdateMethod(position);		
		dismiss();
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.update_now_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getNowLayout().setBackgroundResource(R.drawable.button_selected);
				views.getNowText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getNowLayout().setBackgroundResource(R.drawable.button_none);
				views.getNowText().setTextColor(Color.parseColor("#184d80"));
				dismiss();
				
				// The offline case is handled here, so the linking dialog is never shown without a
				// network.
				if (!isNetworkAvailable(context)) {
					UnlineDialog dialog = new UnlineDialog(context);
					dialog.setUp();
				} else {
					UpdateLinkDialog updateLinkDialog = new UpdateLinkDialog(context, updateType);
					updateLinkDialog.startCheck();
				}
			}
			break;
		case R.id.update_close_layout:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				views.getCloseLayout().setBackgroundResource(R.drawable.button_selected);
				views.getCloseText().setTextColor(Color.WHITE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				views.getCloseLayout().setBackgroundResource(R.drawable.button_none);
				views.getCloseText().setTextColor(Color.parseColor("#184d80"));
				dismiss();
			}
			break;
		}
		return true;
	}
	
	/**
	 * Returns true only when an active network exists and is available. On an exception it stops
	 * all downloads through a new ApkParser and returns false.
	 */
	private static boolean isNetworkAvailable(Context activity) {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			if (connectivity.getActiveNetworkInfo() != null)
				return connectivity.getActiveNetworkInfo().isAvailable();
		} catch (Exception e) {
			e.printStackTrace();
			new ApkParser(activity).stopAllDownloads();
		}
		return false;
	}
}
