/*
 * Dialog that shows how far one file has been copied. showProgress builds a fresh layout and
 * resets it to zero for the given file. updateProgress recomputes the percentage and sizes from
 * the current lengths of the source and destination files. The Cancel button closes the dialog.
 * showProgress must run before updateProgress, which uses its layout.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.AffixingView;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import java.io.File;

/**
 * This class is used to show the copy progress during affixing or copying which
 * will lasts long time before done.
 */
public final class ProgressDialog2 extends Dialog implements View.OnTouchListener {

    private FileExplorer explorer = null;
    private AffixingView progressLayout = null;
    /**
     * Progress bar maximum; percentages use the same 0 to 100 scale.
     */
    private final int maxProgress = 100;
    private FormatUtils sizeFormatter = null;
    
    public ProgressDialog2(FileExplorer context) {
        super(context,R.style.customDialog);
        this.explorer = context;
        sizeFormatter = new FormatUtils();
    }

    public final void showProgress(FileInfo f){
       // A new layout on each call, so each file starts from a clean view.
       progressLayout = new AffixingView(explorer);

       setContentView(progressLayout.getRoot());
       show();
       progressLayout.getCancelLayout().setOnTouchListener(this);
        progressLayout.getProgressBar().setMax(maxProgress);
        progressLayout.getFileName().setText(f.getName());
        progressLayout.getProgressBar().setProgress(0);
        progressLayout.getSize().setText("0B/0B");
        progressLayout.getProgress().setText("0%");
    }
    
    public final void updateProgress(FileInfo source,FileInfo dest){
        
        int progress = 0;
        
        File fDest = dest.getFile();
        File fSource = source.getFile();
        // Nothing changes while either file is empty, which also avoids dividing by zero. The
        // product is taken as a long before the cast: 512 of 2048 bytes gives 51200 / 2048 = 25%.
        if(fDest.length() >0 && fSource.length() >0){
            progress = (int)(fDest.length()*100/fSource.length());
            String prog = new StringBuilder().append(progress).append("%").
            toString();
            String size = FormatUtils.formatSize(fDest.length());
            String subSize = FormatUtils.formatSize(fSource.length());
            String sizeString = new StringBuilder().append(size).append("/").
                append(subSize).toString();
            progressLayout.getFileName().setText(fDest.getName());
            progressLayout.getProgressBar().setProgress(progress);
            progressLayout.getSize().setText(sizeString);
            progressLayout.getProgress().setText(prog);
        }
        
        // A destination at or past the source size is shown as exactly 100%.
        if(progress >=maxProgress){
            progressLayout.getProgressBar().setProgress(maxProgress);
            progressLayout.getProgress().setText("100%");
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()){
        case R.id.fileExplorer_affixing_cancel:
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    progressLayout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
                    progressLayout.getCancelName().setTextColor(Color.WHITE);
                    break;
                case MotionEvent.ACTION_UP:
                    progressLayout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
                    progressLayout.getCancelName().setTextColor(Color.parseColor("#24364f"));
                    // Cancel only restores the button and dismisses this dialog.
                    dismiss();
                    break;
            }
    }
    return true;
    }
}
