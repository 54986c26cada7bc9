/*
 * Exercises zipping and extracting through the explorer's file and multi menus, then inspects the
 * results on disk with java.util.zip or by walking folders. The tests build their own archives:
 * zips with ZipOutputStream, and RARs by splicing blocks from block() between the head and tail of
 * a bundled sample in rar(). finished() is the main sync point. It waits until the n-th progress
 * dialog of a class has appeared and closed, then lets the reload settle, so tests that run a job
 * several times pass a growing count. cancel() and the toasts cover the cancelled and failing
 * paths.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.launcher.Ui;
import com.cylaria.storage.FormatUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Zip one item, zip the marked items, extract a zip or a RAR: from the file list, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ZipExtractTest {

	private static void write(File folder, String name, String text) throws Exception {
		File file = new File(folder, name);
		// Parent folders are made first so that names with slashes, such as docs/sub/big.txt, can
		// be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	/** Each file and folder ("name/") under the folder with its text. */
	private static Map<String, String> contents(File folder, String prefix, Map<String, String> into) throws Exception {
		// A folder goes in as its name plus "/" mapped to "", and its content follows with the
		// prefix extended; into a TreeMap, a/ then sorts just before a/x.txt.
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				into.put(prefix + file.getName() + "/", "");
				contents(file, prefix + file.getName() + "/", into);
			} else {
				into.put(prefix + file.getName(), new String(Files.readAllBytes(file.toPath())));
			}
		}
		return into;
	}

	private static Map<String, String> zipContents(File zip) throws Exception {
		// A TreeMap sorts the names, so keySet and toString come out in a fixed order whatever the
		// zip's entry order is.
		Map<String, String> into = new TreeMap<>();
		try (ZipFile file = new ZipFile(zip)) {
			for (ZipEntry entry : Collections.list(file.entries())) {
				// Reads each entry in full, and a folder entry gives "".
				into.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes()));
			}
		}
		return into;
	}

	private static AdapterView files(FileExplorer explorer) {
		// The explorer shows either a list or a grid; the list is used if it exists, otherwise the
		// grid.
		return explorer.getLayoutHolder().getFileListView() != null
				? explorer.getLayoutHolder().getFileListView() : explorer.getLayoutHolder().getFileGridView();
	}

	/** Long-presses the row of that name and picks the file menu's item of that label. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		int position = Ui.rowNames(explorer).indexOf(name);
		// The row's index is passed as both position and id.
		files(explorer).getOnItemLongClickListener().onItemLongClick(files(explorer), null, position, position);
		ListView menu = Ui.latestDialog().findViewById(R.id.fileExplorer_menu_list);
		for (int i = 0; i < menu.getCount(); i++) {
			if (explorer.getString(label).equals(menu.getItemAtPosition(i))) {
				menu.performItemClick(null, i, i);
			}
		}
	}

	private static void tap(int id) {
		Ui.tap(Ui.latestDialog().findViewById(id));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Waits until the count-th progress dialog of that class has been shown and closed; returns it. */
	private static <T extends Dialog> T finished(FileExplorer explorer, Class<T> type, int count) {
		List<T> shown = new ArrayList<>();
		// Each poll rebuilds the list from every dialog ever shown, not just the open ones, so a
		// count of 2 means the second run of that job.
		Ui.waitFor(() -> {
			shown.clear();
			ShadowDialog.getShownDialogs().stream().filter(type::isInstance).forEach(d -> shown.add(type.cast(d)));
			// Waits until the count-th dialog both exists and has closed; one still showing keeps
			// the wait going.
			return shown.size() == count && !shown.get(count - 1).isShowing();
		});
		// Settling after the close lets the file list reload before the caller reads files or
		// rows.
		Ui.settle(explorer);
		return shown.get(count - 1);
	}

	/** A RAR 4 block (type, flags: 0xe0 a folder, 0x100 the large-file fields) of an entry stored with that text. */
	private static byte[] block(int type, int flags, String name, String text) {
		// The header is 40 bytes with the 0x100 flag and 32 without it; the name and then the text
		// follow it.
		int start = (flags & 0x100) != 0 ? 40 : 32;
		// For "last.txt" holding "last" that is 32 + 8 + 4 = 44 bytes.
		ByteBuffer b = ByteBuffer.allocate(start + name.length() + text.length()).order(ByteOrder.LITTLE_ENDIAN);
		CRC32 crc = new CRC32();
		crc.update(text.getBytes());
		// Absolute puts: offset 5 gets the header size, start plus the name length; the text's
		// length goes at both 7 and 11, and its CRC32 at 16.
		b.put(2, (byte) type).putShort(3, (short) (flags | 0x8000)).putShort(5, (short) (start + name.length()))
				.putInt(7, text.length()).putInt(11, text.length()).put(15, (byte) 3).putInt(16, (int) crc.getValue())
				.put(24, (byte) 20).put(25, (byte) 0x30).putShort(26, (short) name.length()).putInt(28, 0x20);
		// The absolute puts left the position at 0, so it is moved past the header before the
		// relative puts of the name and the text.
		b.position(start);
		b.put(name.getBytes()).put(text.getBytes());
		crc.reset();
		// The header CRC runs from offset 2 to the end of the name and leaves out the data; only
		// its low 16 bits are stored at offset 0.
		crc.update(b.array(), 2, start - 2 + name.length());
		return b.putShort(0, (short) crc.getValue()).array();
	}

	/** A RAR of those blocks between the sample's marker and main header and its end block. */
	private void rar(File file, byte[]... blocks) throws Exception {
		// Only the sample's first 20 bytes and its last 7 are reused around the given blocks.
		byte[] sample = getClass().getResourceAsStream("/archives/sample.rar").readAllBytes();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(sample, 0, 20);
		for (byte[] block : blocks) {
			out.write(block);
		}
		out.write(sample, sample.length - 7, 7);
		Files.write(file.toPath(), out.toByteArray());
	}

	/** Taps the cancel of the progress dialog of that class once it is shown (a reload's dialog may be the latest). */
	private static void cancel(Class<? extends Dialog> type, int id) {
		Ui.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance));
		// reduce((a, b) -> b) keeps the most recent dialog of that class, so on a later run the
		// new dialog is tapped and not an earlier one.
		Ui.tap(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((a, b) -> b).get().findViewById(id));
	}

	private static void extractInto(FileExplorer explorer, String archive, File folder) {
		fileMenu(explorer, archive, R.string.fileExplorer_unZip);
		// A specified directory is chosen, and then the target folder's path is typed into the
		// field.
		tap(R.id.fileExplorer_unZip_specifiedDirectory);
		((EditText) Ui.latestDialog().findViewById(R.id.fileExplorer_unZip_editText)).setText(folder.getPath());
		tap(R.id.fileExplorer_unZip_sure);
	}

	@Test
	public void zipsOneFolderWithAllItHolds() throws Exception {
		File folder = Ui.sdcardFolder("zipOne");
		write(folder, "docs/a.txt", "alpha");
		// 600 KiB of 'b': a char array of zeros with each '\0' replaced.
		write(folder, "docs/sub/big.txt", new String(new char[600 * 1024]).replace('\0', 'b'));
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "docs", R.string.fileExplorer_zip);
		tap(R.id.fileExplorer_zip_sure);
		Dialog progress = finished(explorer, ZipDialog2.class, 1);

		Map<String, String> zipped = zipContents(new File(folder, "docs.zip"));
		// Folder entries for docs/ and docs/sub/ appear as well as the files.
		assertEquals("[docs/, docs/a.txt, docs/sub/, docs/sub/big.txt]", zipped.keySet().toString());
		assertEquals("alpha", zipped.get("docs/a.txt"));
		assertEquals(600 * 1024, zipped.get("docs/sub/big.txt").length());
		// The progress ends on the last file written, big.txt, at 100%.
		assertEquals("big.txt", text(progress, R.id.fileExplorer_ziping_filename));
		assertEquals("100%", text(progress, R.id.fileExplorer_ziping_progress_single));
	}

	@Test
	public void zipsTheMarkedItemsAndLeavesNothingToPaste() throws Exception {
		File folder = Ui.sdcardFolder("zipMany");
		for (String name : new String[] {"a", "b", "c", "d"}) {
			write(folder, name + ".txt", name + " text");
		}
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarMulti());
		tap(R.id.fileExplorer_choice_multi);
		for (int position = 0; position < 3; position++) {
			// A new View stands in for the row view; positions 0 to 2 mark a, b and c and leave d
			// out.
			files(explorer).performItemClick(new View(explorer), position, position);
		}
		files(explorer).getOnItemLongClickListener().onItemLongClick(files(explorer), null, 0, 0);
		tap(R.id.fileExplorer_multiMenu_zip);
		tap(R.id.fileExplorer_multiZip_sure);
		finished(explorer, ZipDialog3.class, 1);

		// The zip of the marked items is named after the folder that holds them.
		assertEquals("{a.txt=a text, b.txt=b text, c.txt=c text}", zipContents(new File(folder, "zipMany.zip")).toString());
		// After the zip the path list is empty and multi-select is off, so a later paste has
		// nothing to paste.
		assertTrue(explorer.getPathList().isEmpty());
		assertFalse(explorer.isMultiSelect());
	}

	@Test
	public void extractsAZipIntoATypedFolderAskingBeforeOverwriting() throws Exception {
		File folder = Ui.sdcardFolder("unzip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "docs.zip")))) {
			for (String[] entry : new String[][] {{"docs/", ""}, {"docs/a.txt", "alpha"}, {"docs/sub/b.txt", "beta"}}) {
				zip.putNextEntry(new ZipEntry(entry[0]));
				zip.write(entry[1].getBytes());
			}
		}
		File out = new File(folder, "new");
		String extracted = "{docs/=, docs/a.txt=alpha, docs/sub/=, docs/sub/b.txt=beta}";
		FileExplorer explorer = Ui.launch(folder.getPath());

		extractInto(explorer, "docs.zip", out);
		finished(explorer, UnZipingDialog.class, 1);
		assertEquals(extracted, contents(out, "", new TreeMap<>()).toString());

		// again, over a changed file: the prompt names the folder there; cancel keeps it, sure overwrites
		write(out, "docs/a.txt", "changed");
		extractInto(explorer, "docs.zip", out);
		// The clash prompt is an ExtractTask dialog, and it names the docs folder in the target
		// rather than the changed file.
		Ui.waitFor(() -> Ui.latestDialog() instanceof ExtractTask);
		assertEquals(new File(out, "docs").getPath(), text(Ui.latestDialog(), R.id.fileExplorer_cover_file));
		tap(R.id.fileExplorer_cover_cancel);
		// Cancel stops the extract before docs/a.txt is rewritten.
		assertEquals("changed", contents(out, "", new TreeMap<>()).get("docs/a.txt"));

		extractInto(explorer, "docs.zip", out);
		Ui.waitFor(() -> Ui.latestDialog() instanceof ExtractTask);
		tap(R.id.fileExplorer_cover_sure);
		// The count is 2 because the cancelled run showed no UnZipingDialog.
		finished(explorer, UnZipingDialog.class, 2);
		assertEquals(extracted, contents(out, "", new TreeMap<>()).toString());
	}

	@Test
	public void extractsARarWithFoldersAndAnEmptyFileShowingEachEntrysSize() throws Exception {
		File folder = Ui.sdcardFolder("unrar");
		Files.copy(getClass().getResourceAsStream("/archives/sample.rar"), new File(folder, "sample.rar").toPath());
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "sample.rar", R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_sure);
		Dialog progress = finished(explorer, ExtractDialog.class, 1);

		Map<String, String> files = contents(folder, "", new TreeMap<>());
		// The archive itself is dropped from the listing; with no folder typed, extraction went
		// into the folder that holds it.
		files.remove("sample.rar");
		assertEquals("{a/=, a/x.txt=x in a\n, ba/=, ba/y.txt=y in ba\n, data.txt=data at the top\n, empty.txt=}",
				files.toString());
		// the last entry written is empty.txt: its own size, not a folder's or a neighbour's
		assertEquals(FormatUtils.formatSize(0) + "/" + FormatUtils.formatSize(0),
				text(progress, R.id.fileExplorer_unRaring_filename_size));
	}

	@Test
	public void extractsARarWithACommentBlockAndALargeFileHeader() throws Exception {
		File folder = Ui.sdcardFolder("unrarBlocks");
		// A comment block, an entry with the 40-byte large-file header and a plain entry; both
		// files must come out with their text.
		rar(new File(folder, "blocks.rar"), block(0x7a, 0, "CMT", "a comment"),
				block(0x74, 0x100, "big.txt", "with the large-file fields"), block(0x74, 0, "last.txt", "last"));
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "blocks.rar", R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_sure);
		Dialog progress = finished(explorer, ExtractDialog.class, 1);

		Map<String, String> files = contents(folder, "", new TreeMap<>());
		assertEquals("with the large-file fields", files.get("big.txt"));
		assertEquals("last", files.get("last.txt"));
		// last.txt, 4 bytes long, is the last entry, so the size line reads 4 of 4.
		assertEquals(FormatUtils.formatSize(4) + "/" + FormatUtils.formatSize(4),
				text(progress, R.id.fileExplorer_unRaring_filename_size));
	}

	@Test
	public void aCancelBeforeAnyFileIsOpenedOrAFailureClosesTheProgress() throws Exception {
		File folder = Ui.sdcardFolder("cancel");
		new File(folder, "empty").mkdirs();
		new File(folder, "docs").mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "z.zip")))) {
			zip.putNextEntry(new ZipEntry("z/"));
		}
		// A RAR that holds only a folder entry (flag 0xe0) with no data.
		rar(new File(folder, "r.rar"), block(0x74, 0xe0, "r", ""));
		write(folder, "bad.zip", "not a zip");
		// docs/gone links to a path that does not exist, so zipping docs hits a file it cannot
		// read.
		Files.createSymbolicLink(new File(folder, "docs/gone").toPath(), new File(folder, "none").toPath());
		FileExplorer explorer = Ui.launch(folder.getPath());

		// an empty folder to zip, archives of a folder alone: no file is ever opened
		fileMenu(explorer, "empty", R.string.fileExplorer_zip);
		tap(R.id.fileExplorer_zip_sure);
		// Cancelled before any file is opened, the dialog must still close.
		cancel(ZipDialog2.class, R.id.fileExplorer_ziping_cancel);
		assertFalse(finished(explorer, ZipDialog2.class, 1).isShowing());
		fileMenu(explorer, "z.zip", R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_sure);
		cancel(UnZipingDialog.class, R.id.fileExplorer_unZiping_cancel);
		assertFalse(finished(explorer, UnZipingDialog.class, 1).isShowing());
		fileMenu(explorer, "r.rar", R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_sure);
		cancel(ExtractDialog.class, R.id.fileExplorer_unRaring_cancel);
		assertFalse(finished(explorer, ExtractDialog.class, 1).isShowing());
		// A cancel shows no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());

		// a folder holding a broken link, a zip that is not one: each fails, and says so
		fileMenu(explorer, "docs", R.string.fileExplorer_zip);
		tap(R.id.fileExplorer_zip_sure);
		// The second ZipDialog2 of this test: the failure still closes it, and the toast names the
		// zip that would have been made.
		assertFalse(finished(explorer, ZipDialog2.class, 2).isShowing());
		assertEquals("<docs.zip> failed", ShadowToast.getTextOfLatestToast());
		fileMenu(explorer, "bad.zip", R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_sure);
		// A file that is not a zip fails the same way: its dialog closes and the toast names it.
		assertFalse(finished(explorer, UnZipingDialog.class, 2).isShowing());
		assertEquals("<bad.zip> failed", ShadowToast.getTextOfLatestToast());
	}
}
