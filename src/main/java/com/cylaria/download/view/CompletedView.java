/*
 * Wraps the completed-downloads page: a list and a text shown when there are no tasks. Callers
 * decide which of the two to show and give the list its adapter.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class CompletedView {

    private View rootView = null;

    private TextView noTaskText = null;

    private ListView listView = null;

    /**
     * The layout is inflated with no parent, so the caller must attach the root view before the
     * page is visible.
     */
    public CompletedView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_completed, null);
        noTaskText = (TextView) rootView.findViewById(R.id.download_completed_NoTask_Text);
        listView = (ListView) rootView.findViewById(R.id.download_completed_list);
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
