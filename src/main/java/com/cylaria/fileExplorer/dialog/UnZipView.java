/*
 * Inflates the unzip options layout. It offers a choice between the current directory and a
 * specified directory, each a row with a name and a choice marker, along with an input for the
 * specified path and confirm and cancel buttons with labels. A dialog can use the rows and markers
 * to switch between the two destinations and read the input for the specified one.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

/**
 * 解压 对话框
 */
public final class UnZipView {
    private View root = null;
    private TextView top = null;
    /**
     * Current-directory option: its layout takes taps, and currentDirChoice marks whether it is
     * selected.
     */
    private LinearLayout currentDirLayout = null;
    private TextView currentDirName = null;
    private ImageView currentDirChoice = null;
    /**
     * Specified-directory option, which goes with editText for the typed path.
     */
    private LinearLayout specifiedDirLayout = null;
    private TextView specifiedDirName = null;
    private ImageView specifiedDirChoice = null;
    /**
     * Input for the specified destination path.
     */
    private EditText editText = null;
    private LinearLayout sureLayout = null;
    private TextView sureName = null;
    private LinearLayout cancelLayout = null;
    private TextView cancelName = null;
    
    /**
     * Lookups are done once under root. The title and the two option name texts have no getter, so
     * their text comes from the layout.
     */
    public UnZipView(Context context){
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_unzip, null);
        this.top = (TextView)root.findViewById(R.id.fileExplorer_unZip_top);
        this.currentDirLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_unZip_currentDirectory);
        this.currentDirName = (TextView)root.findViewById(R.id.fileExplorer_unZip_currentDirectory_name);
        this.currentDirChoice = (ImageView)root.findViewById(R.id.fileExplorer_unZip_currentDirectory_choice);
        this.specifiedDirLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_unZip_specifiedDirectory);
        this.specifiedDirName = (TextView)root.findViewById(R.id.fileExplorer_unZip_specifiedDirectory_name);
        this.specifiedDirChoice = (ImageView)root.findViewById(R.id.fileExplorer_unZip_specifiedDirectory_choice);
        this.editText = (EditText)root.findViewById(R.id.fileExplorer_unZip_editText);
        this.sureLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_unZip_sure);
        this.sureName = (TextView)root.findViewById(R.id.fileExplorer_unZip_sure_name);
        this.cancelLayout = (LinearLayout)root.findViewById(R.id.fileExplorer_unZip_cancel);
        this.cancelName = (TextView)root.findViewById(R.id.fileExplorer_unZip_cancel_name);
    }

    public final View getRoot() {
        return root;
    }

    public final LinearLayout getCurrentDirLayout() {
        return currentDirLayout;
    }

    public final ImageView getCurrentDirChoice() {
        return currentDirChoice;
    }

    public final LinearLayout getSpecifiedDirLayout() {
        return specifiedDirLayout;
    }

    public final ImageView getSpecifiedDirChoice() {
        return specifiedDirChoice;
    }

    public final EditText getEditText() {
        return editText;
    }

    /**
     * Touch area of the confirm button. getSureName returns its label, which is restyled together
     * with it.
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
