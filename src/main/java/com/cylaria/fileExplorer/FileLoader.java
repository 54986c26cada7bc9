/*
 * Loads the current directory on a worker thread and redraws the explorer in its active layout.
 * reloadWithProgress redraws, opens a progress dialog titled with the directory path and starts
 * run. run lists the entries, resets their selection and icons, sorts folders first, stores the
 * result on the explorer and then signals the TaskHandler. updateView picks the grid or the list,
 * toggles the empty-folder view, refreshes the surrounding controls and closes the progress
 * dialog.
 */
package com.cylaria.fileExplorer;

import android.app.ProgressDialog;
import android.view.Surface;
import android.view.View;

import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.util.ArrayList;

public final class FileLoader implements Runnable 
{
	FileExplorer explorer = null;
	private TaskHandler handler = null;
	private MimeIcons mime = null;
	private FileSorter sorter = null;
	private ArrayList files = null;
	
	/**
	 * The constructor.
	 * 
	 * @param activity The FileExplorer instance.
	 */
	public FileLoader(FileExplorer activity) 
	{
		this.explorer = activity;
		this.handler = new TaskHandler(this);
		this.mime = new MimeIcons();
		this.sorter = new FileSorter();
	}
	
	final void updateView() 
	{
		switch (explorer.getViewState().getLayout()) 
		{
			case R.layout.fileexplorer_grid:
				explorer.showFileGrid(explorer.getFileList());
				// The grid gets 3 columns in the default rotation and 5 in any other rotation.
				if(explorer.getWindowManager().getDefaultDisplay().getOrientation() == Surface.ROTATION_0) 
				{
					explorer.getLayoutHolder().getFileGridView().setNumColumns(3);
				} 
				else 
				{
					explorer.getLayoutHolder().getFileGridView().setNumColumns(5);
				}
				break;
				
			case R.layout.fileexplorer_list:
				explorer.showFileList(explorer.getFileList());
				break;
			default:
				break;
		}
		
		if (explorer.getFileList().size() <= 0) 
		{
			explorer.getLayoutHolder().getLayoutNull().setVisibility(View.VISIBLE);
		} 
		else 
		{
			explorer.getLayoutHolder().getLayoutNull().setVisibility(View.GONE);
		}
		
		explorer.registerTouchListeners();
		explorer.updateAddressBar();
		explorer.updateToolbar();
		explorer.updateCountLabel();
		explorer.updateUserIcon();
		explorer.refreshVolume();
		
		// Any exception from dismissing the progress dialog is swallowed.
		try 
		{
			explorer.getProgressDialog().dismiss();
		} 
		catch (Exception ex) 
		{
			
		}
	}
	
	
	/**
	 * Each listed entry starts unselected and gets its icon resource from MimeIcons based on its
	 * type.
	 */
	public final ArrayList listFiles(File sourceFile) 
	{
		ArrayList<FileInfo> fileList = (ArrayList<FileInfo>) explorer.getFileUtils().listFiles(sourceFile);
		
		for (FileInfo item : fileList) 
		{
			item.setSelected(false);
			item.setIconId(MimeIcons.iconFor(item.getFile()));
		}
		return fileList;
	}
	
	public final void clearSelection()
	{
		ArrayList<FileInfo> fileList = (ArrayList<FileInfo>) explorer.getFileList();
		
		for (FileInfo item: fileList) 
		{
			item.setSelected(false);
		}
		updateView();
	}
	
	/** Shows a progress dialog and loads the current folder in a background thread. */
	public final void reloadWithProgress() 
	{
		updateView();
		explorer.setProgressDialog(ProgressDialog.show(explorer, "",explorer.getViewState().getDirectory()));
		new Thread(this).start();
	}
	
	/** Scans folder in a background thread, then notifies the handler */
	@Override
	public final void run() 
	{
		// Runs off the UI thread. It only updates the explorer's list and signals the TaskHandler
		// instead of touching views.
		File sourceFile = new File(explorer.getViewState().getDirectory());
		try 
		{
			if (sourceFile.exists()) 
			{
				files = listFiles(sourceFile);
				files = sorter.sortWithDirectoriesFirst(files);
				explorer.setFileList(files);
			} 
			else 
			{
				// A missing directory sends message 1 and keeps the old list, and message 0 is
				// still sent afterwards.
				handler.sendEmptyMessage(1);
			}
		} 
		catch (NullPointerException ex) 
		{
			// A NullPointerException while listing or sorting empties the current list.
			explorer.getFileList().clear();
		}
		
		handler.sendEmptyMessage(0);
	}
}
