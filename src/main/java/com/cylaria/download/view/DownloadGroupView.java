/*
 * Wraps the top-level download screen. It holds the back control, the tabs for in-progress and
 * completed downloads, the manage and update entries, and a main layout that acts as the content
 * area. The layout is inflated once with no parent, and the getters expose the clickable rows and
 * the content container. Callers switch pages by placing a page root such as DownloadingView or
 * CompletedView into the main layout and by wiring the tab rows. Several label fields have no
 * getter, so their text is set only by the layout itself.
 */
package com.cylaria.download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class DownloadGroupView {

    private View rootView = null;

    private LinearLayout backLayout = null;

    private TextView backText = null;

    private LinearLayout downloadingLayout = null;

    private TextView downloadingText = null;

    private LinearLayout completedLayout = null;

    private TextView completedText = null;

    /**
     * This is the container where callers place the current page; any views already in it stay
     * until the caller removes them.
     */
    private LinearLayout mainLayout = null;

    private LinearLayout manageLayout = null;

    private TextView manageText = null;

    private LinearLayout updateLayout = null;

    private TextView updateText = null;

    /**
     * Each lookup runs once, so the getters keep returning the same views. Each cast must match
     * the widget type in the layout, or construction throws ClassCastException.
     */
    public DownloadGroupView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.download_group, null);
        backLayout = (LinearLayout) rootView.findViewById(R.id.download_back);
        backText = (TextView) rootView.findViewById(R.id.download_back_text);
        downloadingLayout = (LinearLayout) rootView.findViewById(R.id.download_downloading);
        downloadingText = (TextView) rootView.findViewById(R.id.download_downloading_text);
        completedLayout = (LinearLayout) rootView.findViewById(R.id.download_completed);
        completedText = (TextView) rootView.findViewById(R.id.download_completed_text);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.download_layout);
        manageLayout = (LinearLayout) rootView.findViewById(R.id.download_manage);
        manageText = (TextView) rootView.findViewById(R.id.download_manage_text);
        updateLayout = (LinearLayout) rootView.findViewById(R.id.download_update);
        updateText = (TextView) rootView.findViewById(R.id.download_update_text);
    }

    public View getRootView() {
        return rootView;
    }

    public LinearLayout getBackLayout() {
        return backLayout;
    }

    public TextView getBackText() {
        return backText;
    }

    public LinearLayout getDownloadingLayout() {
        return downloadingLayout;
    }

    public TextView getDownloadingText() {
        return downloadingText;
    }

    public LinearLayout getCompletedLayout() {
        return completedLayout;
    }

    public TextView getCompletedText() {
        return completedText;
    }

    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public LinearLayout getManageLayout() {
        return manageLayout;
    }

    public LinearLayout getUpdateLayout() {
        return updateLayout;
    }

}
