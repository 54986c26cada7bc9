/*
 * Binds a list of FileInfo entries to recycled row views that show permissions, icon, name, size
 * and modification time. A row with no thumbnail first gets its type icon as a placeholder and is
 * handed to a new ThumbnailLoader, which holds this adapter. setItems must be called before the
 * list asks for a count, because getCount reads the list directly.
 */
package com.cylaria.fileExplorer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.fileExplorer.dialog.FileListItemView;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * Adapter that shows files with icon, name, size and date.
 */
public final class FileListAdapter extends BaseAdapter 
{
	private ArrayList items = null;
	private FileExplorer explorer = null;
	private FormatUtils formatter = null;
	/**
	 * Holds the child views of the row bound most recently; it is reassigned on every getView
	 * call.
	 */
	private FileListItemView holder = null;
	
	/**
	 * The constructor.
	 * @param activity The FileExplorer instance.
	 */
	public FileListAdapter(FileExplorer activity) 
	{
		explorer = activity;
		formatter = new FormatUtils();
	}
	
	/**
	 * Set up a list of files.
	 * 
	 * @param fileList A list of {@code FileInfo} items.
	 */
	public final void setItems(ArrayList fileList) 
	{
		items = fileList;
	}
	
	/**
	 * Get item numbers
	 * 
	 * @return list count
	 */
	@Override
	public final int getCount() 
	{
		return items.size();
	}

	/**
	 * Get specific item
	 * 
	 * @return the item
	 */
	@Override
	public final Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row stores its holder in the view's tag so the holder can be found again when the
		// row is recycled.
		if(convertView == null)
		{
			holder = new FileListItemView(explorer);
			convertView = holder.getLayout();
			convertView.setTag(holder);
		}
		else
		{
			holder = (FileListItemView) convertView.getTag();
		}

		// Any exception while binding is ignored, and the row is returned showing whatever it held
		// before.
		try 
		{
			ThumbnailLoader loader = new ThumbnailLoader(explorer, this);
			FileInfo item = (FileInfo) items.get(position);
			
			if(item.isSelected())
			{
				holder.getLayout().setBackgroundResource(R.drawable.list_selector_list);
			}
			else
			{
				holder.getLayout().setBackgroundResource(0);
			}
			// The placeholder is stored in the item before loading starts, so later binds skip
			// this branch.
			if (item.getThumbnail() == null) 
			{
				Bitmap bitmap = BitmapFactory.decodeResource(explorer.getResources(),item.getIconId());
				item.setThumbnail(bitmap);
				loader.load(item);
			}
			
			holder.getRoot().setText(item.getPermissions());
			holder.getIcon().setImageBitmap(item.getThumbnail());
			holder.getName().setText(item.getFile().getName());
			holder.getSize().setText(FormatUtils.formatSize(item.getFile().length()));
			// Only the first 16 characters of the formatted time are shown.
			holder.getDate().setText(FormatUtils.formatFileTime(item.getFile()).substring(0, 16));
			
			// Folders keep the size view visible but clear its text.
			if (item.getFile().isDirectory()) 
			{
				holder.getSize().setVisibility(View.VISIBLE);
				holder.getSize().setText(null);
			} 
			else 
			{
				holder.getSize().setVisibility(View.VISIBLE);
			}
		} 
		catch (Exception e) 
		{
			
		}
		return convertView;
	}
}
