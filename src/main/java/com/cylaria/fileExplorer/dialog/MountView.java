/*
 * Inflates the mount layout, which offers two options, read and rw. Each option is a row holding
 * an icon, a name and a choice marker. Only the rows and their markers are exposed, so a dialog
 * can react to taps on a row and mark the selected option.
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
 * 挂载方式对话框
 */
public final class MountView {
    private View root = null;
    private TextView top = null;
    private RelativeLayout readLayout = null;
    private ImageView readIcon = null;
    private TextView readName = null;
    private ImageView readChoice = null;
    private RelativeLayout rwLayout = null;
    private ImageView rwIcon = null;
    private TextView rwName = null;
    private ImageView rwChoice = null;
    
    /**
     * Every lookup happens here under root. The title, icon and name views are held but returned
     * by no getter, so their content comes from the layout itself.
     */
    public MountView(Context context){
        this.root = LayoutInflater.from(context).inflate(R.layout.fileexplorer_mount, null);
        this.top = (TextView) root.findViewById(R.id.fileExplorer_mount_top);
        this.readLayout = (RelativeLayout) root.findViewById(R.id.fileExplorer_mount_read);
        this.readIcon = (ImageView) root.findViewById(R.id.fileExplorer_mount_read_icon);
        this.readName = (TextView) root.findViewById(R.id.fileExplorer_mount_read_name);
        this.readChoice = (ImageView) root.findViewById(R.id.fileExplorer_mount_read_choice);
        this.rwLayout = (RelativeLayout) root.findViewById(R.id.fileExplorer_mount_rw);
        this.rwIcon = (ImageView) root.findViewById(R.id.fileExplorer_mount_rw_icon);
        this.rwName = (TextView) root.findViewById(R.id.fileExplorer_mount_rw_name);
        this.rwChoice = (ImageView) root.findViewById(R.id.fileExplorer_mount_rw_choice);
    }

    public final View getRoot() {
        return root;
    }

    public final RelativeLayout getReadLayout() {
        return readLayout;
    }

    /**
     * Marker image of the read row. It is separate from the row layout, so the selection can be
     * shown without touching the row.
     */
    public final ImageView getReadChoice() {
        return readChoice;
    }

    public final RelativeLayout getRwLayout() {
        return rwLayout;
    }

    /**
     * Marker image of the rw row, paired with getRwLayout in the same way as the read row.
     */
    public final ImageView getRwChoice() {
        return rwChoice;
    }
}
