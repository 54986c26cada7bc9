/*
 * Menu dialog for acting on the files selected in the explorer: cut, paste, copy, delete and
 * cancel. showMenu opens it only when at least one file is selected and wires the touch listeners.
 * onTouch highlights an item on press, runs its action on release and then closes the dialog. Cut,
 * paste and delete need root: if root is available but not active a SwitchRootDialog is shown, and
 * without root a NoRootDialog. Copy runs without that check.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.cylaria.fileExplorer.dialog.MultiMenuView;
import com.cylaria.storage.VibrationHelper;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * This dialog is shown when the user select multi-menu, it provide many menu
 * itme for the user to do some operation to the file or directory they select.
 */
public final class MultiMenuDialog2 extends Dialog implements View.OnTouchListener{
    
    private MultiMenuView menuLayout =  null;
    private FileExplorer explorer = null;
    /**
     * Holds the last dialog shown; a new one is created on each use.
     */
    private SwitchRootDialog switchRootDialog = null;
    private NoRootDialog noRootDialog = null;

    public MultiMenuDialog2(FileExplorer context) {
        super(context,R.style.customDialog);
        this.explorer = context;
        // The menu layout is built once and reused by every showMenu call.
        menuLayout = new MultiMenuView(explorer);
        
    }

    public final void showMenu(){
        // The paste item is made visible only while the explorer's path list, the sources
        // PasteThread copies from, holds entries; otherwise it keeps its layout visibility and
        // gets no listener.
        if(explorer.getPathList().size()>0){
            menuLayout.getAffix().setVisibility(View.VISIBLE);
            menuLayout.getAffix().setOnTouchListener(this);
        }
        
        ArrayList<FileInfo> list = explorer.getFileList();
        // The dialog is shown, with a vibration, once for the first selected file found. With
        // nothing selected it stays hidden, though the setup below still runs.
        for(FileInfo fileInfo:list){
            if(fileInfo.isSelected()){
                setContentView(menuLayout.getView());
                show();
                new VibrationHelper(explorer).vibrate();
                break;
            }
        }
        // In any rotation other than the natural one, the scroll view is limited to 180, a height
        // in pixels as layout params use.
        if (explorer.getWindowManager().getDefaultDisplay().
                getOrientation() != Surface.ROTATION_0) {
            LinearLayout.LayoutParams lp = 
                    (LinearLayout.LayoutParams) menuLayout.getScrollView().getLayoutParams();
            lp.height = 180;
            menuLayout.getScrollView().setLayoutParams(lp);
        }
        // The zip item is hidden and gets no listener here, so its branch in onTouch is not
        // reached from this setup.
        menuLayout.getZip().setVisibility(View.GONE);

        menuLayout.getCut().setOnTouchListener(this);
        menuLayout.getCopy().setOnTouchListener(this);
        menuLayout.getDelete().setOnTouchListener(this);
        menuLayout.getCancel().setOnTouchListener(this);
        // A tap outside closes the menu without any action.
        setCanceledOnTouchOutside(true);
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        
        // Each item handles press, release and cancel: release runs the action and closes the
        // menu, cancel only clears the press highlight. Every event is consumed.
        switch (v.getId()){
        
            case R.id.fileExplorer_multiMenu_cut:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    menuLayout.getCut().setBackgroundResource(
                            R.drawable.list_selector_list);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    // Root is checked twice: availability first, then whether root mode is on.
                    if(explorer.getFileUtils().isRootAvailable()){
                        if (explorer.getFileUtils().isRootMode()){
                            new SelectionUpdater(explorer).cutSelection();
                        }else{
                            switchRootDialog = new SwitchRootDialog(explorer);
                            switchRootDialog.showDialog();
                        }
                    }
                    else{
                        noRootDialog = new NoRootDialog(explorer);
                        noRootDialog.showContent();
                    }
                     // Closes after either the action or the root dialog has been started.
                     dismiss();
                }
                else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    // Passing null drops the press highlight entirely rather than restoring
                    // another drawable.
                    menuLayout.getCut().setBackgroundDrawable(null);
                }
                break;
                
            case R.id.fileExplorer_multiMenu_affix:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    menuLayout.getAffixSelected().setBackgroundResource(
                            R.drawable.list_selector_list);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    if(explorer.getFileUtils().isRootAvailable()){
                        if (explorer.getFileUtils().isRootMode()){
                            // Pasting goes through FileCopier.startCopy under the same root rules
                            // as cut.
                            new FileCopier(explorer).startCopy();
                        }else{
                            switchRootDialog = new SwitchRootDialog(explorer);
                            switchRootDialog.showDialog();
                        }
                    }else{
                        noRootDialog = new NoRootDialog(explorer);
                        noRootDialog.showContent();
                    }
                     dismiss();
                }
                else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    menuLayout.getAffixSelected().setBackgroundDrawable(null);
                }
                break;
                
            case R.id.fileExplorer_multiMenu_zip:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    menuLayout.getZip().setBackgroundResource(
                            R.drawable.list_selector_list);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    // Opens a MultiZipDialog for the selection and closes this menu.
                    new MultiZipDialog(explorer).display();
                     dismiss();
                }
                else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    menuLayout.getZip().setBackgroundDrawable(null);
                }
                break;
                
            case R.id.fileExplorer_multiMenu_copy:
                 if(event.getAction() == MotionEvent.ACTION_DOWN){
                     menuLayout.getCopy().setBackgroundResource(
                         R.drawable.list_selector_list);
                 }
                 else if (event.getAction() == MotionEvent.ACTION_UP){
                     // Copy closes the dialog first and needs no root.
                     dismiss();
                     new SelectionRefresher(explorer).copySelection();
                 }
                 else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                     menuLayout.getCopy().setBackgroundDrawable(null);
                 }
                 break;
                 
            case R.id.fileExplorer_multiMenu_delete:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    menuLayout.getDelete().setBackgroundResource(
                            R.drawable.list_selector_list);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    if(explorer.getFileUtils().isRootAvailable()){
                        if (explorer.getFileUtils().isRootMode()){
                            // Delete is passed to a MultiDeleteDialog under the same root rules.
                            new MultiDeleteDialog(explorer).showSelection();
                        }else{
                            switchRootDialog = new SwitchRootDialog(explorer);
                            switchRootDialog.showDialog();
                        }
                    }else{
                        noRootDialog = new NoRootDialog(explorer);
                        noRootDialog.showContent();
                    }
                     dismiss();
                }
                else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    menuLayout.getDelete().setBackgroundDrawable(null);
                }
                break;
                
            case R.id.fileExplorer_multiMenu_cancel:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    menuLayout.getCancel().setBackgroundResource(
                            R.drawable.button_selected);
                    menuLayout.getCancelName().setTextColor(Color.WHITE);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    // Release and cancel both restore the Cancel button's plain look; only release
                    // closes the menu.
                    menuLayout.getCancel().setBackgroundResource(
                        R.drawable.button_none);
                    menuLayout.getCancelName().setTextColor(Color.parseColor("#24364f"));
                     dismiss();
                }
                else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    menuLayout.getCancel().setBackgroundResource(
                        R.drawable.button_none);
                    menuLayout.getCancelName().setTextColor(Color.parseColor("#24364f"));
                }
                break;
        }
        return true;
    }
}
