/*
 * Inflates the dialog that asks for a name before several items are compressed together, holding
 * the text field and the confirm and cancel buttons. The constructor resolves everything once. A
 * caller reads the typed name from getEditText() and wires the buttons itself.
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
 * @brief 对话框 - 多压缩，输入名称
 * 
 */
public final class MultiZipHolder {
    /**
     * 视图
     */
    private View         rootView        = null;
    private EditText     editText        = null;
    private LinearLayout sureLayout      = null;
    private TextView     sureNameText    = null;
    private LinearLayout cancelLayout    = null;
    private TextView     cancelNameText  = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public MultiZipHolder(Context context){
        // Inflation is detached. Callers attach getRootView() to a dialog and must not give it a
        // second parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_multizip, null);
        
        // The EditText starts with whatever the layout defines. This holder neither fills nor
        // checks it, so an empty or invalid name must be caught by the caller.
        editText = (EditText) rootView.findViewById(R.id.fileExplorer_multiZip_editText);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_multiZip_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZip_sure_name);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_multiZip_cancel);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_multiZip_cancel_name);
    }
    
    public final View getRootView() {
        return rootView;
    }

    /**
     * Returns the live field, so getText() reflects what the user has typed at the moment of the
     * call.
     */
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
