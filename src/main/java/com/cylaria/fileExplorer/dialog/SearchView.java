/*
 * Inflates the search layout and holds its widgets: a path label, a keyword input, an include
 * toggle, and search and cancel buttons. The include toggle is a layout plus a choice image, and
 * each button is a layout plus its label. A dialog can set the root as content, read the keyword,
 * flip the include marker on taps, and restyle a button's layout and label together.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 搜索对话框
 */
public final class SearchView {
    private View root = null;
    /**
     * Label showing the path to search, which the caller fills in.
     */
    private TextView path = null;
    private EditText keyword = null;
    /**
     * Include option: taps land on this layout, while includeChoice shows the option's state.
     */
    private LinearLayout includeLayout = null;
    private ImageView includeChoice = null;
    private LinearLayout searchLayout = null;
    private TextView searchName = null;
    private LinearLayout cancelLayout = null;
    private TextView cancelName = null;
    
    /**
     * Every field is set here from the freshly inflated tree. findViewById searches only under
     * root, so the ids must belong to the search layout.
     */
    public SearchView(Context context) {
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_search, null);
        this.path = (TextView) root.findViewById(R.id.fileExplorer_search_path);
        this.keyword = (EditText) root.findViewById(R.id.fileExplorer_search_keyword);
        this.includeLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_search_include);
        this.includeChoice = (ImageView) root.findViewById(R.id.fileExplorer_search_include_choice);
        this.searchLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_search);
        this.searchName = (TextView) root.findViewById(R.id.fileExplorer_search_name);
        this.cancelLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_search_cancel);
        this.cancelName = (TextView) root.findViewById(R.id.fileExplorer_search_cancel_name);
    }

    public final View getRoot() {
        return root;
    }

    public final TextView getPath() {
        return path;
    }

    public final EditText getKeyword() {
        return keyword;
    }

    public final LinearLayout getIncludeLayout() {
        return includeLayout;
    }

    public final ImageView getIncludeChoice() {
        return includeChoice;
    }

    /**
     * Touch area of the search button. getSearchName gives the label to recolor along with it.
     */
    public final LinearLayout getSearchLayout() {
        return searchLayout;
    }

    public final TextView getSearchName() {
        return searchName;
    }

    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public final TextView getCancelName() {
        return cancelName;
    }
}
