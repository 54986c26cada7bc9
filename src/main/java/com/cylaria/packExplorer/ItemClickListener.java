package com.cylaria.packExplorer;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.packExplorer.model.PackItem;

final class ItemClickListener implements AdapterView.OnItemClickListener {
  /*
   * PackExplorer object
   */
  private PackExplorer owner = null;
  
  ItemClickListener(PackExplorer owner) {
    this.owner = owner;
  }
  
  /**
   * The position indexes owner.items, which loadItems sets from the same list it gives the
   * adapter.
   */
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Remember the clicked entry.
    owner.selectedItem = (PackItem) owner.items.get(position);
    
    // Browse into the entry when it can be opened.
    if (owner.selectedItem.isDirectory()) {
      // Only directories are browsed into, but selectedItem is kept either way, and updatePathText
      // reads it.
      owner.navigator.loadArchive(owner.selectedItem, owner.path);
    }
  }
}
