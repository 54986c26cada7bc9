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
   public final Object getItem(int i)
   {
     return this.items.get(i);
   }

   @Override
   public final long getItemId(int position)
   {
     return position;
   }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent){
    	
    	View localView;
     if (convertView == null) {
       this.itemView = new GridItemHolder(this.explorer);
       localView = this.itemView.getRootView();
       localView.setTag(this.itemView);
     } else {
       this.itemView = ((GridItemHolder)convertView.getTag());
       localView = convertView;
     }
     try
     {
   	  ThumbnailLoader tmpLoader = new ThumbnailLoader(explorer, this);
       FileInfo tmpItem = (FileInfo)this.items.get(i);
        if (tmpItem.isSelected()==true) {
	        this.itemView.getLayout().setBackgroundResource(R.drawable.list_selector_grid);
	        }else{
		    this.itemView.getLayout().setBackgroundResource(0);
	    }
       if (tmpItem.getThumbnail() == null) {
         tmpItem.setThumbnail(BitmapFactory.decodeResource(this.explorer.getResources(), tmpItem.getIconId()));
         tmpLoader.load(tmpItem);
       }
       this.itemView.getIcon().setImageBitmap(tmpItem.getThumbnail());
       this.itemView.getNameText().setText(tmpItem.getFile().getName());
     }
     catch (Exception localException)
     {
     }

     return localView;
   }
 }
