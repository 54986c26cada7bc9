/*
 * Dialog in which the user names a new text file. show opens it, fills the name box with a free
 * default name in the current directory, and listens for typing and touches. Pressing Sure starts
 * a CreateFileThread. That thread reads the package-visible fields here (name box, file utilities,
 * hint texts, nameValid, newFile, handler) and reports back through the DialogMessageHandler.
 * Cancel hides the keyboard and closes the dialog.
 */
package com.cylaria.fileExplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cylaria.fileExplorer.dialog.CreateFileView;
import com.cylaria.storage.FileUtils;

import java.io.File;

/**
 * This class provide a dialog for user to enter a file name when they create a
 * new file.
 */
public final class CreateFileDialog implements TextWatcher,View.OnTouchListener{
    
    /**
     * Fields without private are read and written by CreateFileThread, so renaming or hiding them
     * breaks it.
     */
    FileExplorer explorer = null;
    private CreateFileView layout = null;
    
    EditText nameEditText = null;
    AlertDialog dialog = null;
    FileUtils fileManager = null;
    String warningText = null;      //Hint text shown after an invalid name.
    String hintText = null;         //Hint text will show in edit text box.
    /**
     * Set by CreateFileThread from the name check; reset to true after a rejected name.
     */
    boolean nameValid = true;
    /**
     * True until the first tap on the name box ends, so only the first press clears the default
     * name.
     */
    private boolean clearOnFirstTap = true;
    DialogMessageHandler handler = null;
    File newFile = null;
    
    public CreateFileDialog(FileExplorer context) {
        this.explorer = context;
        this.fileManager = explorer.getFileUtils();
        this.layout = new CreateFileView(explorer);
        this.hintText = explorer.getString(
            R.string.fileExplorer_createFile_inputName);
        this.warningText = explorer.getString(
            R.string.fileExplorer_createFile_warning);
        this.handler = new DialogMessageHandler(this);
    }
    
    private void highlightButton(){
        layout.getSure().setBackgroundResource(
            R.drawable.button_selected);
        layout.getSureName().setTextColor(Color.WHITE);
    }
    
    private void resetButton(){
        layout.getSure().setBackgroundResource(R.drawable.button_none);
        layout.getSureName().setTextColor(Color.parseColor("#24364f"));
    }
    
    public final void show(){
        
        dialog = new AlertDialog.Builder(explorer).create();
        dialog.setView(explorer.getLayoutInflater().inflate(
            R.layout.fileexplorer_createfile, null));          
        
        // The window content is replaced only after show(), once the dialog's window is set up;
        // the view passed to setView is then replaced by the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(layout.getView());
        
        String file = explorer.getString(R.string.fileExplorer_createFile);
        // The default name is the resource text plus ".txt" in the current directory, moved to a
        // free name by nextAvailableFile. The box shows its base name, and the thread appends
        // ".txt" again.
        newFile = new File(explorer.getViewState().getDirectory(), file+".txt");
        newFile = FileUtils.nextAvailableFile(newFile);
        String defaultFileName = FileUtils.getBaseName(newFile);

        nameEditText = layout.getKeyword();
        nameEditText.setText(defaultFileName);

        layout.getKeyword().addTextChangedListener(this);
        layout.getSure().setOnTouchListener(this);
        layout.getCancel().setOnTouchListener(this);
        layout.getKeyword().setOnTouchListener(this);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Sure button is drawn highlighted while the box is empty and plain once it holds
        // text; an empty box also gets the input hint again.
        if(nameEditText.getText().length()>0){
            resetButton();
        }
        else{
            highlightButton();
            nameEditText.setHint(R.string.fileExplorer_createFile_inputName);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
        
        case R.id.fileExplorer_createFile_keyword:
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                // Pressing the box the first time clears the suggested name; every press forces
                // the soft keyboard open.
                if (clearOnFirstTap) {
                    nameEditText.setText(null);
                }
                InputMethodManager im = (InputMethodManager) 
                 explorer.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                 InputMethodManager.HIDE_NOT_ALWAYS);
              }
              else if(event.getAction() == MotionEvent.ACTION_UP){
                    clearOnFirstTap = false;
            }
            break;
        
            case R.id.fileExplorer_createFile_sure:
                  // Press highlights Sure only for a non-empty name, but release always starts the
                  // thread, which itself ignores an empty name.
                  if(event.getAction() == MotionEvent.ACTION_DOWN){
                      if(nameEditText != null && nameEditText.getText().
                              toString().length() != 0){
                          highlightButton();
                      }
                  }
                  else if (event.getAction() == MotionEvent.ACTION_UP){
                      resetButton();
                      new CreateFileThread(this).start();
                  }
                  break;
                  
              case R.id.fileExplorer_createFile_cancel:
                   if(event.getAction() == MotionEvent.ACTION_DOWN){
                       layout.getCancel().setBackgroundResource(
                               R.drawable.button_selected);
                       layout.getCancelName().setTextColor(Color.WHITE);
                   }
                   else if (event.getAction() == MotionEvent.ACTION_UP){
                    layout.getCancel().setBackgroundResource(
                        R.drawable.button_none);
                    
                    layout.getCancelName().setTextColor(Color.parseColor("#24364f"));
                    //hide the soft keyboard before closing
                    InputMethodManager imm=(InputMethodManager) 
                            explorer.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the name box's window token before the dialog
                    // and its window are dismissed.
                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                       dialog.dismiss();
                   }
                   break;
        }
        // All touches are consumed, so the views get no default click handling.
        return true;
    }
}
