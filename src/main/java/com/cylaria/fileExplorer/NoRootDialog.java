/*
 * Shows a fixed notice dialog with one confirm button that closes it.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.NoRootView;

/**
 * Dialog shown when root access is not available.
 */
public final class NoRootDialog extends Dialog implements View.OnTouchListener
{
	private NoRootView contentView = null;

	/**
	 * Constructor of no root dialog.
	 * 
	 * @param explorer The FileExplorer instance.
	 */
	public NoRootDialog(FileExplorer explorer)
	{
		super(explorer, R.style.customDialog);
		
		contentView = new NoRootView(explorer);
	}
	
	/**
	 * Show dialog content.
	 */
	public final void showContent()
	{
		// The content is attached and shown before the confirm listener is set, and touching
		// outside the dialog also closes it.
		setContentView(contentView.getRoot());
		show();

		contentView.getSureLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * A press gives the confirm button its selected background and white text, and a release
	 * restores the normal look and dismisses. Other actions are ignored, and true is returned so
	 * every event is consumed.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (view.getId())
		{
			case R.id.fileExplorer_noroot_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					contentView.getSureLayout().setBackgroundResource(R.drawable.button_selected);
					contentView.getSureName().setTextColor(Color.WHITE);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					contentView.getSureLayout().setBackgroundResource(R.drawable.button_none);
					contentView.getSureName().setTextColor(Color.parseColor("#24364f"));
					dismiss();
				}
				break;
		}
		return true;
	}
}
