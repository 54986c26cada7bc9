/*
 * Feeds the archive explorer's list: each row shows one PackItem drawn into a PackItemHolder,
 * which is created once per row view and then reused through the view's tag. Selection lives in
 * checkedEntries. ItemCheckListener edits it on click, PackLoader.showEntries refills it, and
 * getView reads it to draw each row's choice marker.
 */
package com.cylaria.packExplorer;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.fileExplorer.R;
import com.cylaria.packExplorer.model.PackItem;

import java.util.ArrayList;

public final class PackAdapter extends BaseAdapter 
{
	private ArrayList entries 			= null;
	private PackExplorer explorer       = null;
	private PackItemHolder viewHolder 	= null;
	
	/**
	 * Package-private so ItemCheckListener can add and remove entries directly; getCheckedEntries
	 * returns this same list object.
	 */
	ArrayList checkedEntries = null;

	public PackAdapter(PackExplorer explorer)
	{
		this.explorer = explorer;
		this.checkedEntries = new ArrayList();
	}

	public final ArrayList getCheckedEntries() {
        return this.checkedEntries;
    }

	/**
	 * Stored by reference, and it must be set before the list asks for getCount, which reads its
	 * size.
	 */
	public final void setEntries(ArrayList items)
	{
		this.entries = items;
	}
	
	public final int getCount() 
	{
		return entries.size();
	}

	public final Object getItem(int position) 
	{
		return entries.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView( int position, View convertView, ViewGroup parent )
	{
		View view = null;
		
		// A new view gets its holder stored as its tag, and a recycled view hands that holder
		// back, so the view lookups run once per row view.
		if ( convertView == null )
		{
			viewHolder = new PackItemHolder(explorer);
			view = viewHolder.getRootView();
			view.setTag( viewHolder );
		}
		else
		{
			view = convertView;
			viewHolder = (PackItemHolder) convertView.getTag();
		}	
		
		// Any exception while binding is dropped, and the view is returned with whatever fields
		// were already set.
		try 
		{
			PackItem packItem = (PackItem)entries.get( position );
	            if (packItem.isChecked()) {
	                viewHolder.getChoice().setBackgroundResource(R.drawable.choice_selected);
	            } else {
	                viewHolder.getChoice().setBackgroundResource(R.drawable.choice_none);
	            }
				// This check runs after the isChecked one and always sets the background, so
				// membership in checkedEntries decides what the row shows.
				if (checkedEntries.contains(packItem)) {
					viewHolder.getChoice().setBackgroundResource(R.drawable.choice_selected);
				} else if (!checkedEntries.contains(packItem)) {
					viewHolder.getChoice().setBackgroundResource(R.drawable.choice_none);
				}
			if ( packItem.isDirectory() ) {
				packItem.setThumbnail(BitmapFactory.decodeResource(explorer.getResources(), R.drawable.mime_folder));
			} 
			
			// A fresh listener is attached on every bind, since a recycled view may have shown a
			// different entry.
			viewHolder.getChoice().setOnClickListener(new ItemCheckListener(this, packItem));
			
			// The decoded icon is cached on the item, so later binds of the same entry skip the
			// decode. Folders get the folder icon whatever the cache holds.
			if(packItem.getThumbnail() == null){
				packItem.setThumbnail(BitmapFactory.decodeResource(explorer.getResources(), packItem.getIconResource()));				
			}
			
			if(packItem.getFile().isDirectory())
			{
				packItem.setThumbnail(BitmapFactory.decodeResource(explorer.getResources(),
						R.drawable.mime_folder));
			}

			viewHolder.getIcon().setImageBitmap(packItem.getThumbnail());
			viewHolder.getName().setText(packItem.getFile().getName());
			viewHolder.getDate().setText(packItem.getDate());
	
		} 
		catch (Exception e) {}
		
		return view;
	}
}
