/*
 * Checks the file explorer's keyword search, opened from the toolbar and from the search key. A
 * plain search lists only the matching names in the current folder, and one with include ticked
 * also reads its subfolders. A search with no match shows the empty-state text. search() fills in
 * and submits the dialog the caller has just opened, then returns the rows shown afterwards.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cylaria.launcher.Ui;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** In the search dialog just opened: types the keyword, ticks "include" when asked, taps search. */
	private static List<String> search(FileExplorer explorer, String keyword, boolean include) {
		// The dialog is held before the taps so that the closing check looks at this dialog and
		// not at a later one.
		Dialog dialog = Ui.latestDialog();
		((EditText) dialog.findViewById(R.id.fileExplorer_search_keyword)).setText(keyword);
		if (include) {
			Ui.tap(dialog.findViewById(R.id.fileExplorer_search_include));
		}
		Ui.tap(dialog.findViewById(R.id.fileExplorer_search));
		Ui.settle(explorer);
		// The search dialog must close itself once the search has run.
		assertFalse(dialog.isShowing());
		return Ui.rowNames(explorer);
	}

	@Test
	public void findsNamesHoldingTheKeywordInTheFolderThenInItsSubfolders() throws Exception {
		File folder = Ui.sdcardFolder("search");
		for (String name : new String[] {"notes.txt", "my-notes.md", "todo.txt", "sub/old-notes.txt"}) {
			new File(folder, name).getParentFile().mkdirs();
			// Empty files suffice because only the names are matched.
			new File(folder, name).createNewFile();
		}
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarSearch());
		assertEquals(Arrays.asList("my-notes.md", "notes.txt"), search(explorer, "notes", false));
		// The hardware search key opens the same dialog as the toolbar button.
		explorer.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertEquals(Arrays.asList("my-notes.md", "notes.txt", "old-notes.txt"), search(explorer, "notes", true));
		// the progress showed each folder read: the last one was sub
		assertEquals(new File(folder, "sub").getPath(),
				shadowOf(explorer.getProgressDialog()).getMessage().toString());
		Ui.tap(explorer.getLayoutHolder().getToolbarSearch());
		assertEquals(Collections.emptyList(), search(explorer, "zzz", false));
		// No match leaves the list empty and shows the empty-state view with its text.
		assertEquals(View.VISIBLE, explorer.getLayoutHolder().getLayoutNull().getVisibility());
		assertEquals(explorer.getString(R.string.fileExplorer_empty),
				explorer.getLayoutHolder().getLayoutNull().getText().toString());
	}
}
