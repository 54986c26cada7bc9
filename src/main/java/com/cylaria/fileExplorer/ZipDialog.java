/*
 * Asks for an archive name for one file, filled in with the file's own name, and starts
 * compression through ZipDialog2 when confirmed. showZipDialog must run first, because it stores
 * the target and fetches the name field that onTouch reads.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cylaria.fileExplorer.dialog.ZipHolder;
import com.cylaria.storage.model.FileInfo;

/**
 * Asks for the name of the archive to create from the selected file.
 */
public final class ZipDialog extends Dialog implements View.OnTouchListener
{
	private FileExplorer explorer = null;
	private ZipHolder layout = null;
	private FileInfo target = null;
	private EditText nameInput = null;
	private ZipDialog2 compressor = null;

	/**
	 * Constructor of zip dialog.
	 * 
	 * @param explorer The FileExplorer instance.
	 */
	public ZipDialog(FileExplorer explorer)
	{
		super(explorer, R.style.customDialog);
		
		this.explorer = explorer;
		layout = new ZipHolder(explorer);
	}
	
	/**
	 * The layout is reused between calls, so each call replaces the stored target and overwrites
	 * the name text.
	 */
	public final void showZipDialog(FileInfo file)
	{
		target = file;
		setContentView(layout.getRootView());
		show();
		
		nameInput = layout.getEditText();
		nameInput.setText(file.getName());

		layout.getSureLayout().setOnTouchListener(this);
		layout.getCancelLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (view.getId())
		{
			case R.id.fileExplorer_zip_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					layout.getSureLayout().setBackgroundResource(R.drawable.button_selected);
					layout.getSureNameText().setTextColor(Color.WHITE);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					layout.getSureLayout().setBackgroundResource(R.drawable.button_none);
					layout.getSureNameText().setTextColor(Color.parseColor("#24364f"));
					
					// An empty name leaves the dialog open and starts nothing; the button only
					// returns to its normal look.
					if (nameInput.length() > 0)
					{
						// A new ZipDialog2 is created for each confirm and gets the stored file
						// and the typed name unchanged, and then this dialog closes.
						new ZipDialog2(explorer).startZip(target, nameInput.getText().toString());
						dismiss();
					}
				}
				break;
			// Cancel uses the same button styling as confirm and closes without compressing. true
			// is returned for every event, so none reach other listeners.
			case R.id.fileExplorer_zip_cancel:
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					layout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
					layout.getCancelNameText().setTextColor(Color.WHITE);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					layout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
					layout.getCancelNameText().setTextColor(Color.parseColor("#24364f"));
					dismiss();
				}
				break;
		}
		return true;
	}
}
