/*
 * Inflates the create-folder layout and holds its name input and its confirm and cancel buttons.
 * Each button is a layout paired with its label, so a dialog can attach listeners and restyle both
 * on press.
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
 * 创建目录
 */
public final class CreateFolderView {
    private View root = null;
    private TextView top = null;
    /**
     * Input for the new folder's name, which the caller reads from it.
     */
    private EditText keyword = null;
    private LinearLayout sureLayout = null;
    private TextView sureName = null;
    private LinearLayout cancelLayout = null;
    private TextView cancelName = null;
    
    /**
     * The lookups run once under the freshly inflated root, so each getter returns the same view
     * for the life of this object.
     */
    public CreateFolderView(Context context){
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_createfolder, null);
        this.top = (TextView)root.findViewById(R.id.fileExplorer_createFolder_top);
        this.keyword = (EditText)root.findViewById(R.id.fileExplorer_createFolder_keyword);
        this.sureLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_createFolder_sure);
        this.sureName = (TextView)root.findViewById(R.id.fileExplorer_createFolder_sure_name);
        this.cancelLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_createFolder_cancel);
        this.cancelName = (TextView)root.findViewById(R.id.fileExplorer_createFolder_cancel_name);
    }

    public final View getRoot() {
        return root;
    }

    public final EditText getKeyword() {
        return keyword;
    }

    /**
     * Touch area of the confirm button. getSureName returns its label.
     */
    public final LinearLayout getSureLayout() {
        return sureLayout;
    }

    public final TextView getSureName() {
        return sureName;
    }

    public final LinearLayout getCancelLayout() {
        return cancelLayout;
    }

    public final TextView getCancelName() {
        return cancelName;
    }
}
