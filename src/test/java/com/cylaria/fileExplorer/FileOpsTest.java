/*
 * Robolectric tests of file operations in FileExplorer: creating files and folders, renaming,
 * rejecting taken and invalid names, deleting one or several items, working in a locked folder,
 * and the attribute dialog. Each test creates its own folder with Ui.sdcardFolder and launches on
 * it. It drives the dialogs through fileMenu and enter, then checks the disk as well as the listed
 * rows. Work that finishes after a tap is awaited with Ui.waitFor before Ui.settle and the
 * asserts.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.launcher.Ui;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileOpsTest {

	/** Long-presses the row named, then picks the file menu's entry labelled. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		ListView rows = explorer.getLayoutHolder().getFileListView();
		int i = Ui.rowNames(explorer).indexOf(name);
		// The row's own child view goes with the call, and its index serves as both position and
		// id.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(i), i, i);
		ListView menu = (ListView) Ui.latestDialog().findViewById(R.id.fileExplorer_menu_list);
		int j = 0;
		// The search has no bound: it stops only at an entry equal to the label's string.
		while (!explorer.getString(label).equals(menu.getAdapter().getItem(j))) {
			j++;
		}
		// No settle follows, so callers pick up the dialog this opens through Ui.latestDialog.
		menu.performItemClick(null, j, j);
	}

	/** Types the name into the dialog's field, taps its button and waits for the name's hint or a new dialog. */
	private static EditText enter(Dialog dialog, int field, String name, int button, String hint) {
		EditText text = (EditText) dialog.findViewById(field);
		text.setText(name);
		Ui.tap(dialog.findViewById(button));
		// The wait ends when an ExistDialog is showing, for a name already taken, or when the
		// field's hint is the expected one, for a refused name; callers that expect the
		// ExistDialog pass "-". String.valueOf turns a null hint into "null", so the comparison
		// never throws.
		Ui.waitFor(() -> Ui.latestDialog() instanceof ExistDialog && Ui.latestDialog().isShowing() || hint.equals(String.valueOf(text.getHint())));
		return text;
	}

	@Test
	public void createsAFileWithTheSuggestedName() throws Exception {
		File folder = Ui.sdcardFolder("createFile");
		// With "New File.txt" already there, the suggestion is "New File(1)", and the created file
		// gets ".txt": "New File(1).txt".
		new File(folder, "New File.txt").createNewFile();
		FileExplorer explorer = Ui.launch(folder.getPath());

		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_createFile));
		Dialog create = Ui.latestDialog();
		assertEquals("New File(1)", ((EditText) create.findViewById(R.id.fileExplorer_createFile_keyword)).getText().toString());
		Ui.tap(create.findViewById(R.id.fileExplorer_createFile_sure));
		// Creation finishes after the tap returns, so the dialog closing marks its end.
		Ui.waitFor(() -> !create.isShowing());
		Ui.settle(explorer);

		assertTrue(new File(folder, "New File(1).txt").isFile());
		// "New File(1).txt" sorts first because '(' comes before '.' in character order.
		assertEquals(Arrays.asList("New File(1).txt", "New File.txt"), Ui.rowNames(explorer));
	}

	@Test
	public void createsAFolderFromTheToolbarOption() throws Exception {
		File folder = Ui.sdcardFolder("createFolder");
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarOption());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_createFolder));
		Dialog create = Ui.latestDialog();
		// No "New Folder" exists yet, so the suggestion carries no number.
		assertEquals("New Folder", ((EditText) create.findViewById(R.id.fileExplorer_createFolder_keyword)).getText().toString());
		Ui.tap(create.findViewById(R.id.fileExplorer_createFolder_sure));
		Ui.waitFor(() -> !create.isShowing());
		Ui.settle(explorer);

		assertTrue(new File(folder, "New Folder").isDirectory());
		assertEquals(Arrays.asList("New Folder"), Ui.rowNames(explorer));
	}

	@Test
	public void renamesAFile() throws Exception {
		File folder = Ui.sdcardFolder("rename");
		Files.write(new File(folder, "a.txt").toPath(), "a".getBytes());
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_rename);
		Dialog rename = Ui.latestDialog();
		((EditText) rename.findViewById(R.id.fileExplorer_rename_editText)).setText("b.txt");
		Ui.tap(rename.findViewById(R.id.fileExplorer_rename_sure));
		Ui.settle(explorer);

		assertFalse(rename.isShowing());
		assertEquals("a", new String(Files.readAllBytes(new File(folder, "b.txt").toPath())));
		assertEquals(Arrays.asList("b.txt"), Ui.rowNames(explorer));
		// The file utilities' move is also checked directly: moving to a free name returns true.
		assertTrue(explorer.getFileUtils().move(new File(folder, "b.txt"), new File(folder, "c.txt")));
	}

	@Test
	public void existingAndInvalidNamesKeepTheDialogOpen() throws Exception {
		File folder = Ui.sdcardFolder("badNames");
		new File(folder, "a.txt").createNewFile();
		new File(folder, "b").mkdir();
		FileExplorer explorer = Ui.launch(folder.getPath());

		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_createFile));
		Dialog create = Ui.latestDialog();
		// "a" clashes with a.txt because a created file gets ".txt", so the ExistDialog opens
		// rather than the hint changing.
		enter(create, R.id.fileExplorer_createFile_keyword, "a", R.id.fileExplorer_createFile_sure, "-");
		assertTrue(Ui.latestDialog() instanceof ExistDialog);
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_exist_sure));
		String warning = explorer.getString(R.string.fileExplorer_createFile_warning);
		// A name with ':' is refused: the field is emptied, its hint becomes the warning, and the
		// dialog stays open.
		EditText name = enter(create, R.id.fileExplorer_createFile_keyword, "a:b", R.id.fileExplorer_createFile_sure, warning);
		assertEquals("", name.getText().toString());
		assertTrue(create.isShowing());

		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_createFolder));
		create = Ui.latestDialog();
		warning = explorer.getString(R.string.fileExplorer_createFolder_warning);
		// A folder name ending in '.' is refused the same way.
		name = enter(create, R.id.fileExplorer_createFolder_keyword, "c.", R.id.fileExplorer_createFolder_sure, warning);
		assertEquals(warning, name.getHint().toString());
		name.setText("");
		// An empty name gets the input-name hint at once, with no wait needed.
		Ui.tap(create.findViewById(R.id.fileExplorer_createFolder_sure));
		assertEquals(explorer.getString(R.string.fileExplorer_createFolder_inputName), name.getHint().toString());
		assertTrue(create.isShowing());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_rename);
		Dialog rename = Ui.latestDialog();
		// "b" is taken by the folder b, so renaming a.txt to it opens the ExistDialog.
		enter(rename, R.id.fileExplorer_rename_editText, "b", R.id.fileExplorer_rename_sure, "-");
		assertTrue(Ui.latestDialog() instanceof ExistDialog);
		warning = explorer.getString(R.string.fileExplorer_rename_warning);
		name = enter(rename, R.id.fileExplorer_rename_editText, "x|y", R.id.fileExplorer_rename_sure, warning);
		assertEquals(warning, name.getHint().toString());
		assertTrue(rename.isShowing());
		// Moving onto an existing folder returns false, and the listing below shows nothing was
		// moved or created.
		assertFalse(explorer.getFileUtils().move(new File(folder, "a.txt"), new File(folder, "b")));
		String[] left = folder.list();
		// folder.list() has no set order, so it is sorted before comparing.
		Arrays.sort(left);
		assertEquals(Arrays.asList("a.txt", "b"), Arrays.asList(left));
	}

	@Test
	public void deletesAFolder() throws Exception {
		File folder = Ui.sdcardFolder("delete");
		new File(folder, "sub/inner").mkdirs();
		new File(folder, "keep.txt").createNewFile();
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "sub", R.string.fileExplorer_delete);
		Dialog delete = Ui.latestDialog();
		assertEquals("sub", ((TextView) delete.findViewById(R.id.fileExplorer_delete_name)).getText().toString());
		Ui.tap(delete.findViewById(R.id.fileExplorer_delete_sure));
		// sub holds a folder of its own, so this waits for the whole tree to go.
		Ui.waitFor(() -> !new File(folder, "sub").exists());
		Ui.settle(explorer);

		assertFalse(delete.isShowing());
		assertEquals(Arrays.asList("keep.txt"), Ui.rowNames(explorer));
	}

	@Test
	public void deletesTheMarkedItemsInMultiSelectMode() throws Exception {
		File folder = Ui.sdcardFolder("multiDelete");
		for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
			new File(folder, name).createNewFile();
		}
		new File(folder, "d").mkdir();
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarMulti());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_choice_multi));
		assertTrue(explorer.isMultiSelect());
		ListView rows = explorer.getLayoutHolder().getFileListView();
		for (String name : new String[] {"d", "b.txt"}) {
			int i = Ui.rowNames(explorer).indexOf(name);
			// Each row's view is built fresh by the adapter for the click; in multi-select mode
			// the click marks d and b.txt instead of opening them.
			rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
		}
		// A long-press on row 0 while in multi-select mode opens the menu for the marked items.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_multiMenu_delete));
		Dialog delete = Ui.latestDialog();
		ListView marked = (ListView) delete.findViewById(R.id.fileExplorer_multiDelete_listView);
		// The dialog's adapter is set after it opens, so the count is read only once it exists; 2
		// is the two marked items.
		Ui.waitFor(() -> marked.getAdapter() != null);
		assertEquals(2, marked.getAdapter().getCount());
		Ui.tap(delete.findViewById(R.id.fileExplorer_multiDelete_sure));
		// The asserts wait for both the deletion on disk and the end of multi-select mode.
		Ui.waitFor(() -> !new File(folder, "b.txt").exists() && !explorer.isMultiSelect());
		Ui.settle(explorer);

		assertFalse(Ui.latestDialog().isShowing());
		assertFalse(explorer.isMultiSelect());
		assertEquals(Arrays.asList("a.txt", "c.txt"), Ui.rowNames(explorer));
	}

	@Test
	public void inALockedFolderCreateAndDeleteEnd() throws Exception {
		File folder = Ui.sdcardFolder("locked");
		new File(folder, "a.txt").createNewFile();
		FileExplorer explorer = Ui.launch(folder.getPath());
		Dialog create = null;

		// Locked until the finally block, so the folder is unlocked even when a step throws.
		Ui.lock(folder, true);
		try {
			explorer.onLongClick(explorer.getLayoutHolder().getBackground());
			Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_createFile));
			create = Ui.latestDialog();
			Ui.tap(create.findViewById(R.id.fileExplorer_createFile_sure));
			Ui.waitFor(() -> !Ui.latestDialog().isShowing());
			Ui.settle(explorer);
			fileMenu(explorer, "a.txt", R.string.fileExplorer_delete);
			Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_delete_sure));
			Ui.settle(explorer);
		} finally {
			Ui.lock(folder, false);
		}
		// In the locked folder both operations end without leaving a dialog open and without
		// changing the listing: a.txt is still there and no new file appears.
		assertFalse(create.isShowing());
		assertFalse(explorer.getProgressDialog().isShowing());
		assertEquals(Arrays.asList("a.txt"), Ui.rowNames(explorer));
	}

	@Test
	public void showsAFoldersAttributes() throws Exception {
		File folder = Ui.sdcardFolder("attributes");
		File sub = new File(folder, "sub");
		new File(sub, "x").mkdirs();
		new File(sub, "y.txt").createNewFile();
		new File(sub, "z.txt").createNewFile();
		Files.setPosixFilePermissions(sub.toPath(), PosixFilePermissions.fromString("rwxr-x---"));
		String date = "2012-03-04 05:06:07";
		sub.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "sub", R.string.fileExplorer_attribute);
		Dialog attributes = Ui.latestDialog();

		// sub holds y.txt, z.txt and the folder x, hence "2File ,1Folder".
		assertEquals("2File ,1Folder", ((TextView) attributes.findViewById(R.id.fileExplorer_att_size)).getText().toString());
		assertEquals("Folder", ((TextView) attributes.findViewById(R.id.fileExplorer_att_type)).getText().toString());
		// The location is the parent folder's path, not sub's own.
		assertEquals(folder.getPath(), ((TextView) attributes.findViewById(R.id.fileExplorer_att_location)).getText().toString());
		assertEquals("rwxr-x---", ((TextView) attributes.findViewById(R.id.fileExplorer_att_root)).getText().toString());
		assertEquals(date, ((TextView) attributes.findViewById(R.id.fileExplorer_att_date_modified)).getText().toString());
		assertEquals("sub", ((TextView) attributes.findViewById(R.id.fileExplorer_att_name)).getText().toString());
	}
}
