/*
 * Copies the selected files into the explorer's path list, marked as a copy rather than a cut,
 * then flips multi-select.
 */
package com.cylaria.fileExplorer;

import java.util.Iterator;

import com.cylaria.storage.model.FileInfo;

public final class SelectionRefresher {
    private FileExplorer explorer = null;
    
    public SelectionRefresher(FileExplorer parent) {
        explorer = parent;
    }
    
    public final void copySelection() {
        if (explorer.getPathList() != null) {
            explorer.getPathList().clear();
        }
        FileInfo fileInfo;
        for (Iterator iter = explorer.getFileList().iterator(); iter.hasNext();) {
            fileInfo = (FileInfo) iter.next();
            if (fileInfo.isSelected() == true) {
                explorer.getPathList().add(fileInfo);
            }
        }
        // Collecting must come before toggleMultiSelect, because that toggle clears the selection
        // flags read above.
        explorer.setCut(false);
        explorer.getSelectionHandler().toggleMultiSelect();
    }
}
