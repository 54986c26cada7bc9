/*
 * Inflates the overwrite-confirmation dialog and holds its file line plus the confirm and cancel
 * buttons. The constructor resolves each view by id once, and the getters return those same
 * objects. All text and listeners are left to the caller.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * @brief 对话框 - 覆盖确认
 * 
 */
public final class CoverHolder {
    /**
     * 视图
     */
    private View         rootView        = null;
    /**
     * One text view holds the file line, followed by two button groups. Each group is a
     * LinearLayout container with a TextView label inside.
     */
    private TextView     fileText        = null;
    private LinearLayout sureLayout      = null;
    private TextView     sureNameText    = null;
    private LinearLayout cancelLayout    = null;
    private TextView     cancelNameText  = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public CoverHolder(Context context){
        // Inflation is detached, with no parent, so callers must attach getRootView() before it is
        // shown and must not attach it a second time.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_cover, null);
        
        fileText = (TextView) rootView.findViewById(R.id.fileExplorer_cover_file);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_cover_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_cover_sure_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_cover_cancel);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_cover_cancel_name);
    }

    public final View getRootView() {
        return rootView;
    }

    public final TextView getFileText() {
        return fileText;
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
