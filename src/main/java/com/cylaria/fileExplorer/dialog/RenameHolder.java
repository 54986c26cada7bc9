/*
 * Inflates the rename dialog: a title, an input field and confirm and cancel buttons. The
 * constructor resolves them once from its own tree, and the getters return the same objects. Text,
 * the starting name and listeners are left to the caller.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * @brief 对话框 - 重命名
 * 
 */
public final class RenameHolder {
    /**
     * 视图
     */
    private View         rootView        = null;
    private TextView     topText         = null;
    private EditText     editText        = null;
    private LinearLayout sureLayout      = null;
    private TextView     sureNameText    = null;
    private LinearLayout cancelLayout    = null;
    private TextView     cancelNameText  = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public RenameHolder(Context context){
        // With a null parent the tree is detached, and its root layout_* attributes wait until it
        // is attached.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_rename, null);
        
        topText = (TextView) rootView.findViewById(R.id.fileExplorer_rename_top);
        // The input starts as the layout defines it. A caller that wants the current name shown
        // must set it, and any check for empty or clashing names also falls to the caller.
        editText = (EditText) rootView.findViewById(R.id.fileExplorer_rename_editText);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_rename_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_rename_sure_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_rename_cancel);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_rename_cancel_name);
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * Unlike the zip dialogs, the title view has a getter here, so the caller can set the heading
     * for each use.
     */
    public final TextView getTopText() {
        return topText;
    }

    public final EditText getEditText() {
        return editText;
    }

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
