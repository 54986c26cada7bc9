/*
 * Inflates the "file already exists" notice, which has one button, and keeps that button's
 * container and label for the caller to fill and hook up.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * @brief 对话框 - 文件已存在
 * 
 */
public final class ExistHolder {
    /**
     * 视图
     */
    private View         rootView       = null;
    private LinearLayout sureLayout     = null;
    private TextView     sureNameText   = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public ExistHolder(Context context){
        // Inflated without a parent, so getRootView() must be attached to a dialog before showing,
        // and only once.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_exist, null);

        // Only the confirm button's container and label are resolved. Any other content of the
        // layout is left as inflated.
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_exist_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_exist_sure_name);
    }
    
    public final View getRootView() {
        return rootView;
    }

    public final LinearLayout getSureLayout() {
        return sureLayout;
    }

    public final TextView getSureNameText() {
        return sureNameText;
    }
}
