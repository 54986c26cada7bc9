/*
 * Inflates the delete-confirmation dialog and exposes the widgets that describe one item (its
 * icon, name, size and date) together with confirm and cancel buttons. The constructor does all
 * lookups once against its own tree. The getters return those same views unchanged, so whatever a
 * caller writes into them shows up in getRootView(). The holder sets no values or listeners of its
 * own.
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
 * @brief 对话框 - 删除对话框
 * 
 */
public final class DeleteHolder {
    /**
     * 视图
     */
    private View             rootView         = null;
    /**
     * These fields are filled only by the constructor. Before it finishes they are null, and
     * afterwards they point into the inflated tree.
     */
    private TextView         topText          = null;
    private ImageView        icon             = null;
    private TextView         nameText         = null;
    private TextView         sizeText         = null;
    private TextView         dateText         = null;
    private LinearLayout     sureLayout       = null;
    private TextView         sureNameText     = null;
    private LinearLayout     cancelLayout     = null;
    private TextView         cancelNameText   = null;

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public DeleteHolder(Context context){
        // With a null parent the tree stands alone, and the layout_* attributes on the layout's
        // root wait until it is attached.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_delete, null);

        topText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_top);
        // An id absent from the layout leaves its field null. This only surfaces when a caller
        // uses the matching getter.
        icon = (ImageView) rootView.findViewById(R.id.fileExplorer_delete_icon);
        nameText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_name);
        sizeText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_size);
        dateText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_date);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_delete_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_sure_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_delete_cancel);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_delete_cancel_name);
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

    /**
     * Each button pair splits container and label, so the whole area and its text can be handled
     * separately.
     */
    public final LinearLayout getSureLayout() {
        return sureLayout;
    }

    public final TextView getSureNameText() {
        return sureNameText;
    }

    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public final TextView getCancelNameText() {
        return cancelNameText;
    }
}
