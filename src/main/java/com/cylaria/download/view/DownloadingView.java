/*
 * Wraps the in-progress downloads page: a list and a text for when there are no tasks. Callers
 * choose which to show and set the list's adapter.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class DownloadingView {

    private View rootView = null;

    private TextView noTaskText = null;

    private ListView listView = null;

    /**
     * The layout is inflated with no parent, so the root view must be attached to a container
     * before it is visible.
     */
    public DownloadingView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_downloading, null);
        noTaskText = (TextView) rootView.findViewById(R.id.download_downloading_NoTask_Text);
        listView = (ListView) rootView.findViewById(R.id.download_downloading_list);
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getNoTaskText() {
        return noTaskText;
    }

    public ListView getListView() {
        return listView;
    }

}
