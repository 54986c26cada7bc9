/*
 * Inflates the permissions dialog and keeps handles to all of its parts. These are a nine-icon
 * grid for read, write and execution by user, group and other, a warning block with its own
 * button, and a row with confirm and cancel. The constructor resolves each view once against its
 * own tree, and each getter returns one of those views unchanged. The holder sets no icons,
 * visibility or listeners, so changing which parts show, or marking permission bits, is left to
 * the caller.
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
 * @brief 对话框 - ROOT权限
 * 
 */
public final class RootHolder {
    /**
     * 视图
     */
    private View             rootView            = null;
    /**
     * rootLayout comes from an id lookup inside the tree, while rootView is whatever inflate
     * returned. Keep the two getters apart when editing.
     */
    private LinearLayout     rootLayout          = null;
    /**
     * The nine icons are named after the user, group and other classes crossed with read, write
     * and execution, the same three-by-three grid as Unix mode bits. For example, rwxr-x--- would
     * mark five of them: three for user and two for group.
     */
    private ImageView        userReadIcon        = null;
    private ImageView        userWriteIcon       = null;
    private ImageView        userExecutionIcon   = null;
    private ImageView        groupReadIcon       = null;
    private ImageView        groupWriteIcon      = null;
    private ImageView        groupExecutionIcon  = null;
    private ImageView        otherReadIcon       = null;
    private ImageView        otherWriteIcon      = null;
    private ImageView        otherExecutionIcon  = null;
    /**
     * The warning block has a container and text for the message, plus a separate button container
     * with its own label.
     */
    private LinearLayout     warningLayout       = null;
    private TextView         warningNameText     = null;
    private LinearLayout     warningButtonLayout = null;
    private TextView         warningButtonNameText = null;
    /**
     * buttonLayout is the row holding confirm and cancel. It is exposed on its own so the row can
     * be shown or hidden as a whole.
     */
    private LinearLayout     buttonLayout        = null;
    private LinearLayout     sureLayout          = null;
    private TextView         sureNameText        = null;
    private LinearLayout     cancelLayout        = null;
    private TextView         cancelNameText      = null; 

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public RootHolder(Context context){
        // Inflated without a parent, so getRootView() must be attached once to a dialog before
        // use.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_root, null);

        rootLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root);
        userReadIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_user_read);
        userWriteIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_user_write);
        userExecutionIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_user_execution);
        groupReadIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_group_read);
        groupWriteIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_group_write);
        groupExecutionIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_group_execution);
        otherReadIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_other_read);
        otherWriteIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_other_write);
        otherExecutionIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_root_other_execution);
        warningLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root_warning);
        warningNameText = (TextView) rootView.findViewById(R.id.fileExplorer_root_warning_name);
        warningButtonLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root_warning_button);
        warningButtonNameText = (TextView) rootView.findViewById(R.id.fileExplorer_root_warning_button_name);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root_button);
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_root_sure_name);
        // The resource ids here end in _cancal while the fields use cancel, so match against the
        // R.id names when editing the layout.
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_root_cancal);
        cancelNameText = (TextView) rootView.findViewById(R.id.fileExplorer_root_cancal_name);
    }

    public final View getRootView() {
        return rootView;
    }

    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Each icon getter returns its view unchanged. The holder keeps no record of which bits are
     * on, so the caller must track that state alongside.
     */
    public final ImageView getUserReadIcon() {
        return userReadIcon;
    }

    public final ImageView getUserWriteIcon() {
        return userWriteIcon;
    }

    public final ImageView getUserExecutionIcon() {
        return userExecutionIcon;
    }

    public final ImageView getGroupReadIcon() {
        return groupReadIcon;
    }

    public final ImageView getGroupWriteIcon() {
        return groupWriteIcon;
    }

    public final ImageView getGroupExecutionIcon() {
        return groupExecutionIcon;
    }

    public final ImageView getOtherReadIcon() {
        return otherReadIcon;
    }

    public final ImageView getOtherWriteIcon() {
        return otherWriteIcon;
    }

    public final ImageView getOtherExecutionIcon() {
        return otherExecutionIcon;
    }

    public final LinearLayout getWarningLayout() {
        return warningLayout;
    }

    public final TextView getWarningNameText() {
        return warningNameText;
    }

    /**
     * The warning button's container and label are separate from the confirm and cancel pair, and
     * each has its own getter.
     */
    public final LinearLayout getWarningButtonLayout() {
        return warningButtonLayout;
    }

    public final TextView getWarningButtonNameText() {
        return warningButtonNameText;
    }

    public final LinearLayout getButtonLayout() {
        return buttonLayout;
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
