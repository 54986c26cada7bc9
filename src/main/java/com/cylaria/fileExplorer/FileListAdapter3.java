/*
 * Feeds FileInfo rows to a list, drawing each one through a MultiDeleteItemHolder that shows the
 * icon, name, size and time. Rows are recycled through the view tag. An item with no thumbnail
 * first gets its resource icon as a placeholder, and a ThumbnailLoader is handed the item and this
 * adapter to load the real image in the background.
 */
package com.cylaria.fileExplorer;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.fileExplorer.dialog.MultiDeleteItemHolder;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import java.util.ArrayList;

/**
 * 文件列表适配器，缩略图在后台加载
 */
public final class FileListAdapter3 extends BaseAdapter {
    /**
     * Raw list of FileInfo objects. It must be set through setItems before the list asks for rows,
     * because getCount reads its size directly.
     */
    private ArrayList items = null;
    private FileExplorer explorer = null;
    private FormatUtils formatter = null;
    /**
     * Holder of the row bound most recently. It is reassigned on every getView call.
     */
    private MultiDeleteItemHolder holder = null;
    
    public FileListAdapter3(FileExplorer explorer) {
        this.explorer = explorer;
        this.formatter = new FormatUtils();
    }
    
    public final void setItems(ArrayList items){
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        View itemView = null;
        // A null view means a fresh row. The holder inflates it and is stored as the row's tag, so
        // a recycled row gets back the same child views without looking them up again.
        if(view == null){
            holder = new MultiDeleteItemHolder(explorer);
            itemView = holder.getRootView();
            itemView.setTag(holder);
        }else{
            holder = (MultiDeleteItemHolder)view.getTag();
            itemView = view;
        }
        try{
            // Each bind creates a new loader, which receives this adapter so that its result can
            // refresh the list.
            ThumbnailLoader loader = new ThumbnailLoader(explorer, this);
            FileInfo item = (FileInfo)items.get(position);
            // The placeholder is set before load is called. A later bind of the same item
            // therefore sees a non-null thumbnail and starts no second load.
            if(item.getThumbnail() == null){
                item.setThumbnail(BitmapFactory.decodeResource(explorer.getResources(),item.getIconId()));
                loader.load(item);
            }
            holder.getIcon().setImageBitmap(item.getThumbnail());
            holder.getNameText().setText(item.getFile().getName());
            holder.getSizeText().setText(FormatUtils.formatSize(item.getFile().length()));
            holder.getDateText().setText(FormatUtils.formatFileTime(item.getFile()));
            // Directories hide the size text. The else branch must make it visible again, because
            // a recycled row may have shown a directory before.
            if(item.getFile().isDirectory()){
                holder.getSizeText().setVisibility(View.GONE);
            }else{
                holder.getSizeText().setVisibility(View.VISIBLE);
            }
        }catch(Exception e){}
        return itemView;
    }
}
