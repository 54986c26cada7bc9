/*
 * Drives the file explorer's copy, cut and paste through its own menus under Robolectric, then
 * checks both the rows shown and the bytes on disk. Each test builds a fresh folder with folder()
 * and launches the explorer on it. It picks copy or cut with fileMenu() or mark(), moves into a
 * target with open() when needed, and ends with paste(). paste() answers any name-clash prompts in
 * the order given and waits for the reload's new progress dialog. Every file holds its own
 * relative path as text, so a later read() shows which source landed where.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;
import android.widget.ListView;

import com.cylaria.launcher.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasteTest {

	/**
	 * Ids of the three answers in the name-clash prompt; paste() taps them in the order it is
	 * given them.
	 */
	private static final int ALL = R.id.fileExplorer_replacement_all;
	private static final int SURE = R.id.fileexplorer_replacement_sure;
	private static final int CANCEL = R.id.fileexplorer_replacement_cancel;

	@Test
	public void copiesAFileIntoASubfolder() throws Exception {
		File folder = folder("copyInto", "a.txt", "sub/");
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_copy);
		open(explorer, "sub");
		paste(explorer);

		// The rows are those of sub, since open() moved there, so only the pasted copy shows; the
		// last line checks that the source kept its text.
		assertEquals(Arrays.asList("a.txt"), Ui.rowNames(explorer));
		assertEquals("a.txt", read(folder, "sub/a.txt"));
		assertEquals("a.txt", read(folder, "a.txt"));
	}

	@Test
	public void copyPastedIntoItsOwnFolderGetsTheSuffix() throws Exception {
		File folder = folder("copyHere", "a.txt");
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_copy);
		// Pasting a copy into the folder it came from raises no prompt; the new file gets _copy
		// before the extension, so a.txt becomes a_copy.txt.
		paste(explorer);

		assertEquals(Arrays.asList("a.txt", "a_copy.txt"), Ui.rowNames(explorer));
		assertEquals("a.txt", read(folder, "a_copy.txt"));
	}

	@Test
	public void cutsAFolderWithItsFilesIntoAnotherFolder() throws Exception {
		// Listing box/x.txt is enough to create box, because folder() makes each entry's parent
		// folders first.
		File folder = folder("cutFolder", "box/x.txt", "box/y.txt", "dest/");
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "box", R.string.fileExplorer_cut);
		open(explorer, "dest");
		paste(explorer);

		assertEquals(Arrays.asList("box"), Ui.rowNames(explorer));
		assertEquals("box/x.txt", read(folder, "dest/box/x.txt"));
		assertEquals("box/y.txt", read(folder, "dest/box/y.txt"));
		// A cut removes the source folder once its files are in dest.
		assertFalse(new File(folder, "box").exists());
	}

	@Test
	public void asksOnANameClashCancelKeepsSureOverwrites() throws Exception {
		File folder = folder("clash", "a.txt", "sub/a.txt");
		FileExplorer explorer = Ui.launch(folder.getPath());
		// The source is rewritten after launch so its text differs from sub/a.txt; only then does
		// the final read show whether the clash was overwritten.
		Files.write(new File(folder, "a.txt").toPath(), "new".getBytes());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_copy);
		open(explorer, "sub");
		// Cancel leaves sub/a.txt untouched, and the same copied item can still be pasted again,
		// this time answered with SURE.
		paste(explorer, CANCEL);
		assertEquals("sub/a.txt", read(folder, "sub/a.txt"));
		paste(explorer, SURE);
		assertEquals("new", read(folder, "sub/a.txt"));
	}

	@Test
	public void copiesTheMarkedFiles() throws Exception {
		File folder = folder("marked", "a.txt", "b.txt", "c.txt", "sub/");
		FileExplorer explorer = Ui.launch(folder.getPath());

		mark(explorer, R.id.fileExplorer_multiMenu_copy, "a.txt", "c.txt");
		open(explorer, "sub");
		paste(explorer);

		// b.txt was not marked, so sub holds only a.txt and c.txt.
		assertEquals(Arrays.asList("a.txt", "c.txt"), Ui.rowNames(explorer));
		assertEquals("c.txt", read(folder, "sub/c.txt"));
	}

	@Test
	public void cutFilePastedIntoItsOwnFolderStays() throws Exception {
		File folder = folder("cutHere", "a.txt");
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_cut);
		paste(explorer);

		// A cut pasted back into its own folder leaves exactly one a.txt with its text: it is
		// neither duplicated nor deleted.
		assertEquals(Arrays.asList("a.txt"), Ui.rowNames(explorer));
		assertEquals("a.txt", read(folder, "a.txt"));
	}

	@Test
	public void allAppliesTheAnswerToTheRestOfTheClashes() throws Exception {
		File folder = folder("all", "a.txt", "b.txt", "sub/a.txt", "sub/b.txt");
		FileExplorer explorer = Ui.launch(folder.getPath());

		mark(explorer, R.id.fileExplorer_multiMenu_copy, "a.txt", "b.txt");
		open(explorer, "sub");
		// ALL is tapped before the answer, so one CANCEL settles the clashes of both a.txt and
		// b.txt, and only two taps are needed per paste.
		paste(explorer, ALL, CANCEL);
		assertEquals("sub/a.txt", read(folder, "sub/a.txt"));
		assertEquals("sub/b.txt", read(folder, "sub/b.txt"));
		paste(explorer, ALL, SURE);
		assertEquals("a.txt", read(folder, "sub/a.txt"));
		assertEquals("b.txt", read(folder, "sub/b.txt"));
	}

	@Test
	public void cutIntoALockedFolderEndsAndKeepsTheFiles() throws Exception {
		File folder = folder("locked", "a.txt", "b.txt", "sub/b.txt");
		FileExplorer explorer = Ui.launch(folder.getPath());

		mark(explorer, R.id.fileExplorer_multiMenu_cut, "a.txt", "b.txt");
		open(explorer, "sub");
		// sub is locked only after open() has listed it, so the listing works but the writes do
		// not; the finally unlocks it even if paste() throws.
		Ui.lock(new File(folder, "sub"), true);
		try {
			// SURE answers the b.txt clash; paste() then still has to see the reload finish.
			paste(explorer, SURE);
		} finally {
			Ui.lock(new File(folder, "sub"), false);
		}
		// The reload shows only sub's own b.txt, and both sources keep their text, so a cut that
		// could not write deletes nothing.
		assertEquals(Arrays.asList("b.txt"), Ui.rowNames(explorer));
		assertEquals("a.txt", read(folder, "a.txt"));
		assertEquals("b.txt", read(folder, "b.txt"));
		assertEquals("sub/b.txt", read(folder, "sub/b.txt"));
	}

	/** A fresh sdcard folder; "x/" is a folder, any other name a file holding its own path. */
	private static File folder(String name, String... entries) throws Exception {
		File folder = Ui.sdcardFolder(name);
		for (String entry : entries) {
			File file = new File(folder, entry);
			// For an entry such as "sub/" the parent is the test folder itself, because File drops
			// the trailing slash; for "box/x.txt" this creates box.
			file.getParentFile().mkdirs();
			if (entry.endsWith("/")) {
				file.mkdir();
			} else {
				// The text is the entry string itself, for example "sub/a.txt" holds sub/a.txt,
				// which is what read() compares against later.
				Files.write(file.toPath(), entry.getBytes());
			}
		}
		return folder;
	}

	private static String read(File folder, String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder, name).toPath()));
	}

	private static int row(FileExplorer explorer, String name) {
		// Index in the rows as shown, or -1 when no row has that name.
		return Ui.rowNames(explorer).indexOf(name);
	}

	/** Long-presses a row and picks an entry of the file menu. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		ListView rows = explorer.getLayoutHolder().getFileListView();
		// The long-click listener is called directly with a null view and with the row's position.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(explorer, name), 0);
		ListView menu = (ListView) Ui.latestDialog().findViewById(R.id.fileExplorer_menu_list);
		for (int i = 0; i < menu.getCount(); i++) {
			// Every menu item whose text equals the label is clicked; the loop does not stop at
			// the first match.
			if (explorer.getString(label).equals(menu.getItemAtPosition(i))) {
				menu.performItemClick(null, i, i);
			}
		}
	}

	/** Turns multi-select on, marks the rows and taps the multi menu's button (copy or cut). */
	private static void mark(FileExplorer explorer, int button, String... names) {
		Ui.tap(explorer.getLayoutHolder().getToolbarMulti());
		// The toolbar button opens a choice dialog, and its multi entry turns multi-select on.
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_choice_multi));
		ListView rows = explorer.getLayoutHolder().getFileListView();
		for (String name : names) {
			int row = row(explorer, name);
			// performItemClick is given the row's child view, whose index is the row minus the
			// first visible position; row 2 with the list at the top is child 2.
			rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, row);
		}
		// A long-press on the first marked row brings up the dialog that holds the copy or cut
		// button tapped next.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(explorer, names[0]), 0);
		Ui.tap(Ui.latestDialog().findViewById(button));
	}

	private static void open(FileExplorer explorer, String name) {
		explorer.getLayoutHolder().getFileListView().performItemClick(null, row(explorer, name), 0);
		// settle lets the opened folder finish loading before the next row lookup.
		Ui.settle(explorer);
	}

	/** Pastes from the background's menu, taps the answers in the name clash prompts and waits for the reload. */
	private static void paste(FileExplorer explorer, int... answers) {
		// The current progress dialog is kept so that the wait below can tell this paste's reload
		// from an earlier one.
		ProgressDialog before = explorer.getProgressDialog();
		// The long-press goes to the list background rather than to a row; its menu holds the
		// affix option that pastes.
		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_affix));
		for (int answer : answers) {
			// Each prompt can show up later on, so the loop waits for a ReplaceDialog that is
			// showing before every tap.
			Ui.waitFor(() -> Ui.latestDialog() instanceof ReplaceDialog && Ui.latestDialog().isShowing());
			Ui.tap(Ui.latestDialog().findViewById(answer));
		}
		// The paste is done once a different progress dialog exists and has closed; the assert
		// fails if no new one ever came.
		Ui.waitFor(() -> explorer.getProgressDialog() != before && !explorer.getProgressDialog().isShowing());
		assertFalse(explorer.getProgressDialog() == before);
	}
}
