/*
 * Adapts a list of menu labels to row views, recycling each row through the MenuListItemView
 * stored in its tag.
 */
package com.cylaria.fileExplorer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.cylaria.fileExplorer.dialog.MenuListItemView;

public final class MenuAdapter extends BaseAdapter {
    private ArrayList items = null;
    /**
     * Holds whichever row holder getView bound most recently; it is only meaningful within one
     * getView call.
     */
    private MenuListItemView holder = null;
    private Context context = null;
    
    public MenuAdapter(Context parent) {
        this.context = parent;
    }
    
    /**
     * Must be called before the adapter is queried, since getCount reads the list directly. Every
     * element is cast to String in getView.
     */
    public final void setItems(final ArrayList items){
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            holder = new MenuListItemView(this.context);
            
            view = holder.getView();
            // Storing the holder as the tag lets a recycled convertView hand it back without
            // rebuilding the row.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MenuListItemView)convertView.getTag();
        }
        String label = (String)items.get(position);
        this.holder.getItem().setText(label);
        return view;
    }

}
