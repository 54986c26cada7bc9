/*
 * Fills a reusable attribute layout with the details of one file entry and shows it as a dialog
 * with a single confirm button. showAttributes attaches and shows the layout first, then writes
 * each field from the FileInfo and its File. onTouch gives the confirm button its pressed look and
 * closes the dialog. The layout holder is built once in the constructor, so each call overwrites
 * the values left by the previous item.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.AttributeHolder;
import com.cylaria.storage.FolderStats;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

/**
 * Displays attributes of the selected file.
 */
public final class AttributesDialog extends Dialog implements View.OnTouchListener
{
	private FileExplorer explorer = null;
	private AttributeHolder attrLayout = null;
	private FormatUtils formatter = null;
	private FolderStats folderStats = null;

	/**
	 * Constructor of attributes dialog.
	 * 
	 * @param explorer The FileExplorer instance.
	 */
	public AttributesDialog(FileExplorer explorer)
	{
		super(explorer, R.style.customDialog);
		
		this.explorer = explorer;
		attrLayout = new AttributeHolder(explorer);
		formatter = new FormatUtils();
		folderStats = new FolderStats();
	}
	
	/**
	 * Display details with given item info.
	 * 
	 * @param item Given item info.
	 */
	public final void showAttributes(FileInfo item)
	{
		// The dialog is shown before any text is set, so the fields below are written into views
		// that are already visible.
		setContentView(attrLayout.getRootView());
		show();
		
		final String folder = explorer.getString(R.string.fileExplorer_att_folder);
		final String file = explorer.getString(R.string.fileExplorer_att_file);
		BitmapDrawable bmpDraw = new BitmapDrawable(item.getThumbnail());
		attrLayout.getImage().setBackgroundDrawable(bmpDraw);
		attrLayout.getNameText().setText(item.getName());
	
		if(item.isDirectory())
		{
			try 
			{
				attrLayout.getContainsText().setText(R.string.fileExplorer_att_contains);
				// Folders show counts instead of a size, and the children are listed once for each
				// count. For 3 files and 2 subfolders the text reads "3", the file label, " ,",
				// "2", then the folder label.
				attrLayout.getSizeText().setText(FolderStats.countFiles(item.getFile().listFiles()) + file
													+ " ," + FolderStats.countFolders(item.getFile().listFiles()) + folder);
			}
			catch (Exception ex) 
			{
				// Any exception while counting shows zero files and zero folders, so the previous
				// item's text is not left behind.
				attrLayout.getContainsText().setText(R.string.fileExplorer_att_contains);
				attrLayout.getSizeText().setText("0" + file + " ," + "0" + folder);
			}
			
			attrLayout.getTypeText().setText(R.string.fileExplorer_att_folder);
		}
		else
		{
			// Entries that are not folders are labelled as links or plain files, and their size is
			// the File's length formatted by FormatUtils.
			if(item.isLink())
			{
				attrLayout.getTypeText().setText(R.string.fileExplorer_att_line);
			}
			else
			{
				attrLayout.getTypeText().setText(R.string.fileExplorer_att_file);
			}
			
			attrLayout.getSizeText().setText(FormatUtils.formatSize(item.getFile().length()));
		}
		
		attrLayout.getRootText().setText(item.getPermissions());
		attrLayout.getUserText().setText(item.getOwner());
		attrLayout.getGroupText().setText(item.getGroup());
		attrLayout.getLocationText().setText(item.getFile().getParent().toString());
		attrLayout.getDateModifiedText().setText(FormatUtils.formatTimestamp(item.getFile().lastModified()));
		
		// The read, write and hidden flags are each checked on the File when the dialog is shown,
		// not taken from the FileInfo.
		if(item.getFile().canRead())
		{
			attrLayout.getReadText().setText(R.string.fileExplorer_att_true);
		}
		else
		{
			attrLayout.getReadText().setText(R.string.fileExplorer_att_false);
		}
		
		if(item.getFile().canWrite())
		{
			attrLayout.getWriteText().setText(R.string.fileExplorer_att_true);
		}
		else
		{
			attrLayout.getWriteText().setText(R.string.fileExplorer_att_false);
		}
		
		if(item.getFile().isHidden())
		{
			attrLayout.getHideText().setText(R.string.fileExplorer_att_true);
		}
		else
		{
			attrLayout.getHideText().setText(R.string.fileExplorer_att_false);
		}
		
		// Only the confirm button gets a listener, and touching outside the dialog also closes it.
		attrLayout.getSureLayout().setOnTouchListener(this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Handles only the confirm button. A press shows the selected background with white text, a
	 * release restores the normal look and dismisses, and a cancelled gesture just dismisses.
	 * Returning true consumes every event, including events for other views.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (view.getId())
		{
			case R.id.fileExplorer_att_sure:
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					attrLayout.getSureLayout().setBackgroundResource(R.drawable.button_selected);
					attrLayout.getSureNameText().setTextColor(Color.WHITE);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					attrLayout.getSureLayout().setBackgroundResource(R.drawable.button_none);
					attrLayout.getSureNameText().setTextColor(Color.parseColor("#24364f"));
					dismiss();
				}
				else if (event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					dismiss();
				}
				break;
		}
		return true;
	}
}
