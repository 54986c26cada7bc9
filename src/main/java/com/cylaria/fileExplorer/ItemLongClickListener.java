/*
 * On a long press, creates a new FileMenuDialog, stores it in the explorer's fileMenuDialog field,
 * and shows it for the FileInfo at the pressed position in fileList.
 */
package com.cylaria.fileExplorer;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.storage.model.FileInfo;

/**
 * 长按列表项时弹出文件菜单
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private FileExplorer explorer = null;
    
    ItemLongClickListener(FileExplorer explorer) {
        this.explorer = explorer;
    }
    
    /**
     * Returning true consumes the long press, so no ordinary item click follows it.
     */
    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        explorer.fileMenuDialog = new FileMenuDialog(explorer);
        explorer.fileMenuDialog.showMenu((FileInfo) explorer.fileList.get(position));
        return true;
    }
}
