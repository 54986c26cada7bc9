/*
 * Inflates the dialog that picks between single and multiple selection and keeps handles to its
 * two option rows. Each row has a container and a separate choice image. The getters expose both,
 * so a caller can react to the row and show which mode is marked. The views are looked up once in
 * the constructor, and the same instances are returned afterwards.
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
 * @brief 对话框 - 单选/多选模式选择
 * 
 */
public final class ChoiceHolder {
    /**
     * 视图
     */
    private View           rootView          = null;
    /**
     * The single and multi fields mirror each other, one group per option row: container, icon,
     * label and choice image.
     */
    private TextView       topText           = null;
    private RelativeLayout singleLayout      = null;
    private ImageView      singleIcon        = null;
    private TextView       singleNameText    = null;
    private ImageView      singleChoice      = null;
    private RelativeLayout multiLayout       = null;
    private ImageView      multiIcon         = null;
    private TextView       multiNameText     = null;
    private ImageView      multiChoice       = null;

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public ChoiceHolder(Context context){
        // With a null parent the tree is not attached anywhere. The root element's layout_*
        // attributes are not applied until the caller adds the tree to a dialog or container.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_choice, null);

        topText = (TextView) rootView.findViewById(R.id.fileExplorer_choice_top);
        singleLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_choice_single);
        singleIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_choice_single_icon);
        singleNameText = (TextView) rootView.findViewById(R.id.fileExplorer_choice_single_name);
        singleChoice = (ImageView) rootView.findViewById(R.id.fileExplorer_choice_single_choice);
        multiLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_choice_multi);
        multiIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_choice_multi_icon);
        multiNameText = (TextView) rootView.findViewById(R.id.fileExplorer_choice_multi_name);
        multiChoice = (ImageView) rootView.findViewById(R.id.fileExplorer_choice_multi_choice);
    }

    public final View getRootView() {
        return rootView;
    }

    public final RelativeLayout getSingleLayout() {
        return singleLayout;
    }

    /**
     * Only the row containers and their choice images have getters. The choice images are the
     * views a caller would change to mark which of the two modes is current.
     */
    public final ImageView getSingleChoice() {
        return singleChoice;
    }

    public final RelativeLayout getMultiLayout() {
        return multiLayout;
    }

    public final ImageView getMultiChoice() {
        return multiChoice;
    }
}
