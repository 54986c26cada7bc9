/*
 * Inflates the update layout and holds its parts: the list of update methods, plus the "now" and
 * "close" option rows with their text labels. Callers take the root view for display and use the
 * getters to fill the list and attach handlers. Each instance inflates its own copy, so views from
 * different instances are never shared.
 */
package com.cylaria.update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class UpdatePeriodViews {
	
	private View view = null;			//这是升级方式的视图对象，我们所有的布局就是在这个对象内的。

	private ListView listView = null;		//这是升级方式列表，主要用来列出升级的项目的列表。
	private LinearLayout nowLayout = null;	//这是立即升级选项项目。
	private LinearLayout closeLayout = null;		//这是用户关闭升级的选项项目。
	private TextView nowText = null;
	private TextView closeText = null;
	
	public UpdatePeriodViews(Context context) {
		// Inflated without a parent; the caller adds the root view wherever it should appear.
		view = LayoutInflater.from(context).inflate(R.layout.update, null);
		listView = (ListView) view.findViewById(R.id.update_ModeList);
		nowLayout = (LinearLayout) view.findViewById(R.id.update_now_layout);
		closeLayout = (LinearLayout) view.findViewById(R.id.update_close_layout);
		nowText = (TextView) view.findViewById(R.id.update_now_text);
		closeText = (TextView) view.findViewById(R.id.update_close_text); 
	}
	
	public final LinearLayout getNowLayout() {
		return nowLayout;
	}
	
	public final LinearLayout getCloseLayout() {
		return closeLayout;
	}
	
	public final TextView getNowText() {
		return nowText;
	}
	
	public final TextView getCloseText() {
		return closeText;
	}
	
	public final View getView() {
		return view;
	}
	
	public final ListView getListView() {
		return listView;
	}
}
