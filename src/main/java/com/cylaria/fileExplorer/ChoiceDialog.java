/*
 * Dialog that lets the user switch the explorer between single and multiple selection. display
 * reads the current mode from the explorer, marks the matching choice icon and registers itself as
 * touch listener on both choice rows. onTouch previews the choice on press. On release it calls
 * SelectionHandler.toggleMultiSelect only when the chosen mode differs from the current one, then
 * closes.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.ChoiceHolder;

/**
 * The ChoiceDialog class lets the user choose between single and multiple
 * selection.
 */
public final class ChoiceDialog extends Dialog implements View.OnTouchListener {

    private FileExplorer explorer = null;
    private boolean multiSelect = false;
    /**
     * Created once in the constructor and reused for every toggle.
     */
    private SelectionHandler selectionHandler = null;
    
    private ChoiceHolder choiceLayout = null;
    
    /**
     * Initialize the ChoiceDialog, and create a custom view for the
     * mode choice dialog.
     * @param context
     */
    public ChoiceDialog(FileExplorer context) {
        super(context,R.style.customDialog);
        this.explorer = context;
        this.selectionHandler = new SelectionHandler(explorer);

        choiceLayout = new ChoiceHolder(explorer);
    }
    
    public final void display(){
        multiSelect = explorer.isMultiSelect();
        setContentView(choiceLayout.getRootView());
      show();
        // Icons are set from the mode read at each display call, so a reused dialog shows the
        // current mode.
        if(multiSelect){                                       // set choice icon selected
            choiceLayout.getSingleChoice().
            setBackgroundResource(R.drawable.choice_none);
            choiceLayout.getMultiChoice().
                setBackgroundResource(R.drawable.choice_selected);
         }
         else{
            choiceLayout.getSingleChoice().
              setBackgroundResource(R.drawable.choice_selected);
            choiceLayout.getMultiChoice().
              setBackgroundResource(R.drawable.choice_none);
        }
        choiceLayout.getSingleLayout().setOnTouchListener(this);
        choiceLayout.getMultiLayout().setOnTouchListener(this);
        // A tap outside the dialog closes it without changing the mode.
        setCanceledOnTouchOutside(true);
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Press only swaps the icons; release decides. Each row tests the current mode again, so
        // tapping the mode already active just closes the dialog, and only the other mode toggles
        // it. Every event returns true and is consumed.
        switch(view.getId()){
            case R.id.fileExplorer_choice_single:
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        choiceLayout.getSingleChoice().
                            setBackgroundResource(R.drawable.choice_selected);
                        choiceLayout.getMultiChoice().
                            setBackgroundResource(R.drawable.choice_none);
                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP){
                        // Already in single mode: nothing to toggle.
                        if(!explorer.isMultiSelect()){
                            dismiss();
                            return true;
                        }
                        selectionHandler.toggleMultiSelect();
                        dismiss();
                    }
                    break;
                    
            case R.id.fileExplorer_choice_multi:
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        choiceLayout.getSingleChoice().
                            setBackgroundResource(R.drawable.choice_none);
                        choiceLayout.getMultiChoice().
                            setBackgroundResource(R.drawable.choice_selected);
                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP){
                        // Already in multi mode: nothing to toggle.
                        if(explorer.isMultiSelect()){
                            dismiss();
                            return true;
                        }
                        selectionHandler.toggleMultiSelect();
                        dismiss();
                    }

                    break;
        }
        return true;
    }
}
