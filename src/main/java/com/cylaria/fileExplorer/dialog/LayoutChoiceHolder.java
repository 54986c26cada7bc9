/*
 * Inflates the dialog that chooses between grid and list display and keeps handles to both option
 * rows. Each row has a container and a choice image, which the getters expose. The icons and
 * labels are resolved as well. Lookups happen once in the constructor, and the getters return the
 * same views afterwards.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 对话框 - 布局选择
 * 
 */
public final class LayoutChoiceHolder {
    /**
     * 视图
     */
    private View           rootView       = null;
    /**
     * The grid and list fields mirror each other, one group per row: container, icon, label and
     * choice marker.
     */
    private TextView       topText        = null;
    private RelativeLayout gridLayout     = null;
    private ImageView      gridIcon       = null;
    private TextView       gridNameText   = null;
    private ImageView      gridChoice     = null;
    private RelativeLayout listLayout     = null;
    private ImageView      listIcon       = null;
    private TextView       listNameText   = null;
    private ImageView      listChoice     = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public LayoutChoiceHolder(Context context){
        // Inflation is detached: nothing is attached until the caller places getRootView() in a
        // dialog.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_layout, null);
        
        topText = (TextView) rootView.findViewById(R.id.fileExplorer_layout_top);
        gridLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_layout_grid);
        gridIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_layout_grid_icon);
        gridNameText = (TextView) rootView.findViewById(R.id.fileExplorer_layout_grid_name);
        gridChoice = (ImageView) rootView.findViewById(R.id.fileExplorer_layout_grid_choice);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_layout_list);
        listIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_layout_list_icon);
        listNameText = (TextView) rootView.findViewById(R.id.fileExplorer_layout_list_name);
        listChoice = (ImageView) rootView.findViewById(R.id.fileExplorer_layout_list_choice);
    }
    
    public final View getRootView() {
        return rootView;
    }

    public final RelativeLayout getGridLayout() {
        return gridLayout;
    }

    /**
     * A caller can use the two choice images to show which display row is current. The holder
     * never changes them itself.
     */
    public final ImageView getGridChoice() {
        return gridChoice;
    }

    public final RelativeLayout getListLayout() {
        return listLayout;
    }

    public final ImageView getListChoice() {
        return listChoice;
    }
}
