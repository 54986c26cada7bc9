/*
 * Grid adapter that binds a list of FileInfo items to GridItemHolder views, highlighting selected
 * items and showing each item's thumbnail and file name. setItems must be called before the
 * adapter is used, since getCount reads the list directly.
 */
package com.cylaria.fileExplorer;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.fileExplorer.dialog.GridItemHolder;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

public final class FileListAdapter2 extends BaseAdapter { private java.util.ArrayList items = null;
   private FileExplorer explorer = null;
	private GridItemHolder itemView = null;
	
	
   public FileListAdapter2(FileExplorer activity) { explorer = activity; }



   public final void setItems(ArrayList currentList)
   {
     this.items = currentList;
   }

   @Override
   public final int getCount()
   {
     return this.items.size();
   }

   @Override
   public final Object getItem(int position)
   {
     return this.items.get(position);
   }

   @Override
   public final long getItemId(int position)
   {
     return position;
   }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
    	
    	View view;
     // Reuses the holder stored in a recycled view's tag; a new view gets a holder built from the
     // activity and is tagged with it for later reuse.
     if (convertView == null) {
       this.itemView = new GridItemHolder(this.explorer);
       view = this.itemView.getRootView();
       view.setTag(this.itemView);
     } else {
       this.itemView = ((GridItemHolder)convertView.getTag());
       view = convertView;
     }
     try
     {
   	  ThumbnailLoader loader = new ThumbnailLoader(explorer, this);
       FileInfo item = (FileInfo)this.items.get(position);
        if (item.isSelected()==true) {
	        this.itemView.getLayout().setBackgroundResource(R.drawable.list_selector_grid);
	        }else{
		    this.itemView.getLayout().setBackgroundResource(0);
	    }
       // An item without a thumbnail gets its icon resource as a placeholder and is handed to
       // ThumbnailLoader. Because the placeholder makes the thumbnail non-null, the loader is
       // asked only the first time each item is drawn.
       if (item.getThumbnail() == null) {
         item.setThumbnail(BitmapFactory.decodeResource(this.explorer.getResources(), item.getIconId()));
         loader.load(item);
       }
       this.itemView.getIcon().setImageBitmap(item.getThumbnail());
       this.itemView.getNameText().setText(item.getFile().getName());
     }
     catch (Exception e)
     {
     }

     return view;
   }
 }
