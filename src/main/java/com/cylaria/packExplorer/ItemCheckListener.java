/*
 * Toggles one archive entry's selection when its choice view is clicked. The adapter's shared
 * checkedEntries list holds the selection state.
 */
package com.cylaria.packExplorer;

import android.view.View;

import com.cylaria.fileExplorer.R;
import com.cylaria.packExplorer.model.PackItem;

final class ItemCheckListener implements View.OnClickListener
{
    private PackAdapter     adapter = null;
    private final PackItem   entry;
    
    ItemCheckListener(PackAdapter adapter, PackItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        // Membership in the list decides the toggle, so a second click on the same entry removes
        // it. getView reads the same list, so the background set here matches what later binds
        // draw.
        if (adapter.checkedEntries.contains(entry)) {
            adapter.checkedEntries.remove(entry);
            view.setBackgroundResource(R.drawable.choice_none);
        } else {
            adapter.checkedEntries.add(entry);
            view.setBackgroundResource(R.drawable.choice_selected);
        }
    }
}
