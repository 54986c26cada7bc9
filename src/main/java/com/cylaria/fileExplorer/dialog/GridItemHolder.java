/*
 * Builds one cell of a grid, an icon and a name inside a linear layout, inflated once per holder
 * so a caller can create a cell and fill its two views.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * @brief 网格视图 - 列表项
 * 
 */
public final class GridItemHolder {
    /**
     * 布局
     */
    private LayoutInflater      inflater    = null;

    /**
     * 视图
     */
    private View                rootView    = null;
    private GridView            gridView    = null;
    private LinearLayout        layout      = null;
    private ImageView           icon        = null;
    private TextView            nameText    = null;

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public GridItemHolder(Context context){
        // The inflater is kept in a field rather than a local and is bound to the given context
        // and its theme.
        inflater = LayoutInflater.from(context);
        // With a null parent, the cell's root layout_* attributes are not applied at inflation. A
        // containing view supplies its own params when the cell is added.
        rootView = inflater.inflate(R.layout.fileexplorer_grid_item, null);

        icon = (ImageView) rootView.findViewById(R.id.fileExplorer_grid_icon);
        nameText = (TextView) rootView.findViewById(R.id.fileExplorer_grid_name);
        // The layout, icon and name are all resolved from the same tree, so all three belong to
        // this one cell.
        layout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_grid_layout);
    }

    public final LinearLayout getLayout() {
        return layout;
    }

    public final ImageView getIcon() {
        return icon;
    }

    public final TextView getNameText() {
        return nameText;
    }

    public final View getRootView() {
        return rootView;
    }
}
