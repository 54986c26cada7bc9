/*
 * Inflates the no-root notice layout. It exposes the root and the single confirm button, a layout
 * plus its label, for a dialog to show and wire up.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 无 root 权限提示
 */
public final class NoRootView {
    private View root = null;
    private LinearLayout sureLayout = null;
    private TextView sureName = null;
    
    /**
     * The button and its label are looked up once under the inflated root and kept for reuse.
     */
    public NoRootView(Context context){
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_noroot, null);
        this.sureLayout = (LinearLayout) root.findViewById(R.id.fileExplorer_noroot_sure);
        this.sureName = (TextView) root.findViewById(R.id.fileExplorer_noroot_sure_name);
    }

    public final View getRoot() {
        return root;
    }

    public final LinearLayout getSureLayout() {
        return sureLayout;
    }

    public final TextView getSureName() {
        return sureName;
    }
}
