/*
 * Builds one row of the list shown when several items are deleted at once: icon, name, size and
 * date for a single item. Each row gets its own holder, inflated and looked up once, with getters
 * returning those same views.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * @brief 对话框 - 多选删除，列表项
 * 
 */
public final class MultiDeleteItemHolder {
    /**
     * 视图
     */
    private View         rootView        = null;
    private ImageView    icon            = null;
    private TextView     nameText        = null;
    private TextView     sizeText        = null;
    private TextView     dateText        = null;
    private LinearLayout layout          = null;

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public MultiDeleteItemHolder(Context context){
        // A null parent leaves the row detached, so the list that holds it applies its own layout
        // params when it adds the row.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_multidelete_item, null);

        // The four detail views and the row container all come from this row's tree, so each
        // holder only touches its own row.
        icon = (ImageView) rootView.findViewById(R.id.fileExplorer_multidelete_icon);
        nameText = (TextView) rootView.findViewById(R.id.fileExplorer_multidelete_name);
        sizeText = (TextView) rootView.findViewById(R.id.fileExplorer_multidelete_size);
        dateText = (TextView) rootView.findViewById(R.id.fileExplorer_multidelete_date);
        layout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_multidelete_layout);
    }

    public final View getRootView() {
        return rootView;
    }

    public final ImageView getIcon() {
        return icon;
    }

    public final TextView getNameText() {
        return nameText;
    }

    public final TextView getSizeText() {
        return sizeText;
    }

    public final TextView getDateText() {
        return dateText;
    }
}
