/*
 * Shows a small notice dialog whose only control is a confirm button built by ExistHolder.
 * Pressing the button highlights it, and releasing it restores the idle look and closes the
 * dialog.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.ExistHolder;

/**
 * 名称存在对话框
 */
public final class ExistDialog extends Dialog implements View.OnTouchListener {
    private ExistHolder holder = null;
    
    public ExistDialog(FileExplorer explorer) {
        super(explorer, R.style.customDialog);
        holder = new ExistHolder(explorer);
    }
    
    /**
     * Installs the holder's root view as content on each call, so the same views are reused
     * whenever the dialog is shown again. Tapping outside the dialog also closes it.
     */
    public final void showDialog() {
        setContentView(holder.getRootView());
        show();
        holder.getSureLayout().setOnTouchListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns true for every event so that this listener consumes the whole touch sequence.
     * ACTION_DOWN swaps in the selected background and white text. ACTION_UP reverts both and then
     * dismisses the dialog.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if(view.getId() == R.id.fileExplorer_exist_sure){
                holder.getSureLayout().setBackgroundResource(R.drawable.button_selected);
                holder.getSureNameText().setTextColor(Color.WHITE);
            }
            break;
        case MotionEvent.ACTION_UP:
            if(view.getId() == R.id.fileExplorer_exist_sure){
                holder.getSureLayout().setBackgroundResource(R.drawable.button_none);
                holder.getSureNameText().setTextColor(Color.parseColor("#24364f"));
                dismiss();
            }
            break;
        }
        return true;
    }
}
