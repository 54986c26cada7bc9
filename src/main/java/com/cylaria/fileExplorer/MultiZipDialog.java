/*
 * Asks for a name for a zip archive to create in the current directory. display shows the dialog,
 * wires the sure and cancel buttons and pre-fills the name. onTouch gives each button a pressed
 * look on ACTION_DOWN and restores it on ACTION_UP. On sure, it passes the full archive path to a
 * new ZipDialog3.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.MultiZipHolder;

public final class MultiZipDialog extends Dialog implements View.OnTouchListener {
    private FileExplorer explorer = null;
    private MultiZipHolder views = null;
    private ZipDialog3 zipper = null;
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
        case R.id.fileExplorer_multiZip_sure: {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                views.getSureLayout().setBackgroundResource(R.drawable.button_selected);
                views.getSureNameText().setTextColor(Color.WHITE);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                views.getSureLayout().setBackgroundResource(R.drawable.button_none);
                views.getSureNameText().setTextColor(Color.parseColor("#24364f"));
                // An empty name leaves the dialog open. Otherwise the path is the current
                // directory, then the typed name, then ".zip"; for example "/sdcard/Music" and
                // "songs" give "/sdcard/Music/songs.zip".
                if (views.getEditText().length() > 0) {
                    zipper = new ZipDialog3(explorer);
                    zipper.showForPath(explorer.getViewState().getDirectory() + "/" +
                                       views.getEditText().getText().toString() + ".zip");
                    dismiss();
                }
            }
            break;
        }
        case R.id.fileExplorer_multiZip_cancel: {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                views.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
                views.getCancelNameText().setTextColor(Color.WHITE);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                views.getCancelLayout().setBackgroundResource(R.drawable.button_none);
                views.getCancelNameText().setTextColor(Color.parseColor("#24364f"));
                dismiss();
            }
            break;
        }
        }
        // Returning true consumes every touch, so the ACTION_UP branches are reached.
        return true;
    }

    public MultiZipDialog(FileExplorer parent) {
        super(parent, R.style.customDialog);
        explorer = parent;
        views = new MultiZipHolder(parent);
    }
    public final void display() {
        // set UI
        setContentView(views.getRootView());
        this.show();
        views.getSureLayout().setOnTouchListener(this);
        views.getCancelLayout().setOnTouchListener(this);
        this.setCanceledOnTouchOutside(true);
        // suggest the current folder's name as the archive name
        String curPath = explorer.getViewState().getDirectory();
        String name = curPath.substring(curPath.lastIndexOf("/") + 1);
        views.getEditText().setText(name);
    }
}
