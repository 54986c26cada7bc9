package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.launcher.Ui;
import com.cylaria.storage.FormatUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Zip one item, zip the marked items, extract a zip or a RAR: from the file list, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ZipExtractTest {

	private static void write(File folder, String name, String text) throws Exception {
		File file = new File(folder, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	/** Each file and folder ("name/") under the folder with its text. */
	private static Map<String, String> contents(File folder, String prefix, Map<String, String> into) throws Exception {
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
		Map<String, String> into = new TreeMap<>();
		try (ZipFile file = new ZipFile(zip)) {
			for (ZipEntry entry : Collections.list(file.entries())) {
				into.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes()));
			}
		}
		return into;
	}

	private static AdapterView files(FileExplorer explorer) {
		return explorer.getLayoutHolder().getFileListView() != null
				? explorer.getLayoutHolder().getFileListView() : explorer.getLayoutHolder().getFileGridView();
	}

	/** Long-presses the row of that name and picks the file menu's item of that label. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		int position = Ui.rowNames(explorer).indexOf(name);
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
		Ui.waitFor(() -> {
			shown.clear();
			ShadowDialog.getShownDialogs().stream().filter(type::isInstance).forEach(d -> shown.add(type.cast(d)));
			return shown.size() == count && !shown.get(count - 1).isShowing();
		});
		Ui.settle(explorer);
		return shown.get(count - 1);
	}

	private static void extractInto(FileExplorer explorer, String archive, File folder) {
		fileMenu(explorer, archive, R.string.fileExplorer_unZip);
		tap(R.id.fileExplorer_unZip_specifiedDirectory);
		((EditText) Ui.latestDialog().findViewById(R.id.fileExplorer_unZip_editText)).setText(folder.getPath());
		tap(R.id.fileExplorer_unZip_sure);
	}

	@Test
	public void zipsOneFolderWithAllItHolds() throws Exception {
		File folder = Ui.sdcardFolder("zipOne");
		write(folder, "docs/a.txt", "alpha");
		write(folder, "docs/sub/big.txt", new String(new char[600 * 1024]).replace('\0', 'b'));
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "docs", R.string.fileExplorer_zip);
		tap(R.id.fileExplorer_zip_sure);
		Dialog progress = finished(explorer, ZipDialog2.class, 1);

		Map<String, String> zipped = zipContents(new File(folder, "docs.zip"));
		assertEquals("[docs/, docs/a.txt, docs/sub/, docs/sub/big.txt]", zipped.keySet().toString());
		assertEquals("alpha", zipped.get("docs/a.txt"));
		assertEquals(600 * 1024, zipped.get("docs/sub/big.txt").length());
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
			files(explorer).performItemClick(new View(explorer), position, position);
		}
		files(explorer).getOnItemLongClickListener().onItemLongClick(files(explorer), null, 0, 0);
		tap(R.id.fileExplorer_multiMenu_zip);
		tap(R.id.fileExplorer_multiZip_sure);
		finished(explorer, ZipDialog3.class, 1);

		assertEquals("{a.txt=a text, b.txt=b text, c.txt=c text}", zipContents(new File(folder, "zipMany.zip")).toString());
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
		Ui.waitFor(() -> Ui.latestDialog() instanceof ExtractTask);
		assertEquals(new File(out, "docs").getPath(), text(Ui.latestDialog(), R.id.fileExplorer_cover_file));
		tap(R.id.fileExplorer_cover_cancel);
		assertEquals("changed", contents(out, "", new TreeMap<>()).get("docs/a.txt"));

		extractInto(explorer, "docs.zip", out);
		Ui.waitFor(() -> Ui.latestDialog() instanceof ExtractTask);
		tap(R.id.fileExplorer_cover_sure);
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
		files.remove("sample.rar");
		assertEquals("{a/=, a/x.txt=x in a\n, ba/=, ba/y.txt=y in ba\n, data.txt=data at the top\n, empty.txt=}",
				files.toString());
		// the last entry written is empty.txt: its own size, not a folder's or a neighbour's
		assertEquals(FormatUtils.formatSize(0) + "/" + FormatUtils.formatSize(0),
				text(progress, R.id.fileExplorer_unRaring_filename_size));
	}
}
