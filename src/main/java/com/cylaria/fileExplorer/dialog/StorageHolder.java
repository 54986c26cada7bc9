/*
 * Inflates the dialog for picking the default storage and keeps handles to its rows. There is a
 * line for the current choice and two options, one named root and one named sdcard, each with a
 * container, icon and label. The constructor resolves them once. The getters give the same views
 * back, so a caller can show the current pick, mark an option and listen on its row.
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
 * @brief 对话框 - 设置默认存储
 * 
 */
public final class StorageHolder {
    /**
     * 视图
     */
    private View           rootView       = null;
    /**
     * Each option row is a RelativeLayout holding an icon and a label, and the now row holds the
     * current name.
     */
    private RelativeLayout nowLayout      = null;
    private TextView       nowNameText    = null;
    private RelativeLayout rootLayout     = null;
    private ImageView      rootIcon       = null;
    private TextView       rootNameText   = null;
    private RelativeLayout sdcardLayout   = null;
    private ImageView      sdcardIcon     = null;
    private TextView       sdcardNameText = null;
    
    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public StorageHolder(Context context){
        // With a null parent the tree is detached until the caller adds it to a dialog.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_storage, null);
        
        nowLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_storage_now);
        nowNameText = (TextView) rootView.findViewById(R.id.fileExplorer_storage_now_name);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_storage_root);
        rootIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_storage_root_icon);
        rootNameText = (TextView) rootView.findViewById(R.id.fileExplorer_storage_root_name);
        sdcardLayout = (RelativeLayout) rootView.findViewById(R.id.fileExplorer_storage_sdcard);
        sdcardIcon = (ImageView) rootView.findViewById(R.id.fileExplorer_storage_sdcard_icon);
        sdcardNameText = (TextView) rootView.findViewById(R.id.fileExplorer_storage_sdcard_name);
    }

    public final View getRootView() {
        return rootView;
    }
    
    public final TextView getNowNameText() {
        return nowNameText;
    }

    /**
     * The option getters come in container, icon and label triples, one per row. The root and
     * sdcard rows can therefore be handled by the same code given the matching triple.
     */
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The icons are exposed so a caller can mark which option is current; the holder never sets
     * them itself.
     */
    public final ImageView getRootIcon() {
        return rootIcon;
    }

    public final TextView getRootNameText() {
        return rootNameText;
    }

    public final RelativeLayout getSdcardLayout() {
        return sdcardLayout;
    }

    public final ImageView getSdcardIcon() {
        return sdcardIcon;
    }

    public final TextView getSdcardNameText() {
        return sdcardNameText;
    }
}
