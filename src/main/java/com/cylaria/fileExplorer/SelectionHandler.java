/*
 * Drives multi-select in the explorer: it toggles the mode, and it flips one item's selection flag
 * together with its highlight.
 */
package com.cylaria.fileExplorer;

import android.view.View;

import java.util.ArrayList;

import com.cylaria.storage.model.FileInfo;

public final class SelectionHandler {
    private FileExplorer explorer = null;
    
    public SelectionHandler(FileExplorer parent) {
        explorer = parent;
    }

    public final void toggleMultiSelect() {
        explorer.setMultiSelect(!explorer.isMultiSelect());
        // Clearing on every toggle means both entering and leaving the mode start with nothing
        // selected.
        explorer.getListController().clearSelection();
        explorer.updateToolbar();
    }

    public final void toggleItem(View view, ArrayList list, int position) {
        FileInfo fileInfo = (FileInfo) list.get(position);
        if (fileInfo.isSelected() == true) {
            fileInfo.setSelected(false);
            // Resource id 0 removes the background, dropping the highlight.
            view.setBackgroundResource(0);
        } else {
            fileInfo.setSelected(true);
            // The highlight drawable depends on the active layout, and the list is handed back
            // only to that layout's adapter.
            switch (explorer.getViewState().getLayout()) {
                case R.layout.fileexplorer_grid: {
                    view.setBackgroundResource(R.drawable.list_selector_grid);
                    explorer.getGridAdapter().setItems(list);
                    break;
                }
                case R.layout.fileexplorer_list: {
                    view.setBackgroundResource(R.drawable.list_selector_list);
                    explorer.getListAdapter().setItems(list);
                    break;
                }
            }
        }
    }
}
