/*
 * Builds the view tree for the file-details dialog once and keeps typed handles to its widgets, so
 * callers can fill them in without repeated lookups. The constructor inflates the layout and
 * resolves each child by id, and each getter then returns that same instance for the life of the
 * holder. A caller takes getRootView() as the dialog content and writes values into the text and
 * image views. The holder itself sets no text, image or listener.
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
 * @brief 对话框 - 文件详情
 *
 */
public final class AttributeHolder {
    /**
     * Each of these fields is set once in the constructor and never reassigned, so the views
     * returned by the getters stay tied to this one inflated tree. The null initialisers are
     * overwritten before the constructor returns.
     */
    private View          rootView         = null;
    private ImageView     image            = null;
    private TextView      nameText         = null;
    private TextView      typeText         = null;
    private TextView      containsText     = null;
    private TextView      sizeText         = null;
    private TextView      rootText         = null;
    private TextView      userText         = null;
    private TextView      groupText        = null;
    private TextView      locationText     = null;
    private TextView      dateModifiedText = null;
    private TextView      readText         = null;
    private TextView      writeText        = null;
    private TextView      hideText         = null;
    private LinearLayout  sureLayout       = null;
    private TextView      sureNameText     = null;

    /**
     * @brief 构造函数
     * @param context 上下文
     */
    public AttributeHolder(Context context) {
        // Inflating with a null parent leaves the tree detached, so the layout_* attributes on the
        // layout's root element are not applied until a parent adds it. The caller must place
        // getRootView() into a dialog or container to show it. The inflater takes its theme from
        // the given context.
        rootView = LayoutInflater.from(context).inflate(R.layout.fileexplorer_attribute, null);

        // Each lookup searches only this tree. An id missing from the layout yields null, and a
        // view of another class makes the cast throw ClassCastException during construction.
        image = (ImageView) rootView.findViewById(R.id.fileExplorer_att_image);
        nameText = (TextView) rootView.findViewById(R.id.fileExplorer_att_name);
        typeText = (TextView) rootView.findViewById(R.id.fileExplorer_att_type);
        containsText = (TextView) rootView.findViewById(R.id.fileExplorer_att_contains);
        sizeText = (TextView) rootView.findViewById(R.id.fileExplorer_att_size);
        rootText = (TextView) rootView.findViewById(R.id.fileExplorer_att_root);
        userText = (TextView) rootView.findViewById(R.id.fileExplorer_att_user);
        // The R.id constant is generated from the layout's id, so this reference and the layout
        // must change together or the build fails.
        groupText = (TextView) rootView.findViewById(R.id.fileExplorer_att_gruop);
        locationText = (TextView) rootView.findViewById(R.id.fileExplorer_att_location);
        dateModifiedText = (TextView) rootView.findViewById(R.id.fileExplorer_att_date_modified);
        readText = (TextView) rootView.findViewById(R.id.fileExplorer_att_read);
        writeText = (TextView) rootView.findViewById(R.id.fileExplorer_att_write);
        hideText = (TextView) rootView.findViewById(R.id.fileExplorer_att_hide);
        // The container and its label are exposed separately, so a caller can hook the whole area
        // while setting only the text.
        sureLayout = (LinearLayout) rootView.findViewById(R.id.fileExplorer_att_sure);
        sureNameText = (TextView) rootView.findViewById(R.id.fileExplorer_att_sure_name);
    }

    /**
     * Returns the same detached tree on every call. Adding it to a second parent while it still
     * has one makes the framework throw IllegalStateException.
     */
    public final View getRootView() {
        return rootView;
    }

    public final ImageView getImage() {
        return image;
    }

    public final TextView getNameText() {
        return nameText;
    }

    public final TextView getTypeText() {
        return typeText;
    }

    public final TextView getContainsText() {
        return containsText;
    }

    public final TextView getSizeText() {
        return sizeText;
    }

    public final TextView getRootText() {
        return rootText;
    }

    public final TextView getUserText() {
        return userText;
    }

    public final TextView getGroupText() {
        return groupText;
    }

    public final TextView getLocationText() {
        return locationText;
    }

    public final TextView getDateModifiedText() {
        return dateModifiedText;
    }

    public final TextView getReadText() {
        return readText;
    }

    public final TextView getWriteText() {
        return writeText;
    }

    public final TextView getHideText() {
        return hideText;
    }

    public final LinearLayout getSureLayout() {
        return sureLayout;
    }

    public final TextView getSureNameText() {
        return sureNameText;
    }
}
