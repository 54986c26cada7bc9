/*
 * Exercises the archive viewer on a zip built here and on a rar copied from the test resources.
 * Each archive is opened by an intent carrying its "path". The helpers read the shown rows back as
 * entry paths, with "+" marking a checked entry. Loading and extraction run off the main thread,
 * so each check after a tap first waits on the main looper through Ui.waitFor, for a dialog class
 * or for a thread's end. Two tests use host tools: mkfifo holds an extraction inside a file, and a
 * plain file placed where a folder belongs makes an extraction fail.
 */
package com.cylaria.packExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;
import com.cylaria.launcher.Ui;
import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FormatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackExplorerTest {

	/**
	 * Every zip entry gets this modification time, so the date column can be compared with
	 * FormatUtils.formatTimestamp of the same value.
	 */
	private static final long TIME = 1700000000000L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A zip holding a/x.txt, ba/y.txt and data.txt (with their folders), as FileExplorer's tap opens it. */
	private PackExplorer openZip() throws Exception {
		File zip = tmp.newFile("t.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The path ba/y.txt contains "a/", which lets the tests tell a prefix match on folder
			// a/ from a substring match. Folder entries are written explicitly.
			for (String name : new String[] {"a/", "a/x.txt", "ba/", "ba/y.txt", "data.txt"}) {
				ZipEntry entry = new ZipEntry(name);
				entry.setTime(TIME);
				out.putNextEntry(entry);
				// Each file's data is its own entry name, so a/x.txt holds the 7 bytes "a/x.txt",
				// which the extraction tests read back. Folders get no data.
				out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
			}
		}
		return open(zip);
	}

	private PackExplorer openRar() throws Exception {
		File rar = tmp.newFile("sample.rar");
		Files.copy(getClass().getResourceAsStream("/archives/sample.rar"), rar.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return open(rar);
	}

	private static PackExplorer open(File archive) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackExplorer.class)
				.putExtra("path", archive.getPath());
		PackExplorer explorer = Robolectric.buildActivity(PackExplorer.class, intent).setup().get();
		// Rows appear only after the archive is read off the main thread, so opening waits for at
		// least one row. An empty archive would wait the full 20 s.
		Ui.waitFor(() -> explorer.getAdapter().getCount() > 0);
		return explorer;
	}

	/** Each shown entry's path, "+" when checked. */
	private static List<String> rows(PackExplorer explorer) {
		List<String> rows = new ArrayList<>();
		for (Object item : explorer.getItems()) {
			// The adapter's checked entries are looked up by the item object itself, so "+" marks
			// that very entry.
			rows.add(((PackItem) item).getPath() + (explorer.getAdapter().getCheckedEntries().contains(item) ? "+" : ""));
		}
		return rows;
	}

	private static View row(PackExplorer explorer, int position) {
		// A fresh row view is built with nothing to recycle, so it shows the adapter's current
		// state. tapCheck relies on the click listener that the adapter sets on this new view.
		return explorer.getAdapter().getView(position, null, explorer.getHolder().getFileListView());
	}

	private static void tapCheck(PackExplorer explorer, int position) {
		row(explorer, position).findViewById(R.id.packexplorer_list_choice).performClick();
	}

	/** Toolbar unzip, then the folder (typed, or the archive's own when null), then the dialog that follows. */
	private static Dialog extract(PackExplorer explorer, File folder, Class<?> next) {
		Ui.tap(explorer.getHolder().getUnzipToolbar());
		Dialog dialog = Ui.latestDialog();
		if (folder != null) {
			Ui.tap(dialog.findViewById(R.id.packExplorer_unZip_specifiedDirectory));
			((EditText) dialog.findViewById(R.id.packExplorer_unZip_editText)).setText(folder.getPath());
		}
		Ui.tap(dialog.findViewById(R.id.packExplorer_unZip_sure));
		// For UnzipDialog, the overwrite prompt, the wait ends as soon as it becomes the latest
		// dialog so it can be answered. For the progress dialogs, the wait lasts until the dialog
		// has closed, which means the extraction ended.
		Ui.waitFor(() -> next.isInstance(Ui.latestDialog()) && (next == UnzipDialog.class || !Ui.latestDialog().isShowing()));
		return Ui.latestDialog();
	}

	private static List<String> files(File folder) throws Exception {
		try (Stream<Path> walk = Files.walk(folder.toPath())) {
			// Only regular files are listed, as sorted paths relative to the folder such as
			// "a/x.txt". Empty folders never appear.
			return walk.filter(Files::isRegularFile).map(p -> folder.toPath().relativize(p).toString())
					.sorted().collect(Collectors.toList());
		}
	}

	@Test
	public void listsTheTopLevelAllCheckedWithDateAndIcon() throws Exception {
		PackExplorer explorer = openZip();

		assertEquals(Arrays.asList("a/+", "ba/+", "data.txt+"), rows(explorer));
		// While the archive loads, the progress dialog shows the archive's path as its message.
		assertEquals(explorer.path, shadowOf((ProgressDialog) Ui.latestDialog()).getMessage().toString());
		View data = row(explorer, 2);
		assertEquals("data.txt", ((TextView) data.findViewById(R.id.packexplorer_list_name)).getText().toString());
		assertEquals(FormatUtils.formatTimestamp(TIME),
				((TextView) data.findViewById(R.id.packexplorer_list_date)).getText().toString());
		assertNotNull(((ImageView) data.findViewById(R.id.packexplorer_list_icon)).getDrawable());
		// Row 0 is the folder a/, so both a folder and a file are shown to get an icon.
		assertNotNull(((ImageView) row(explorer, 0).findViewById(R.id.packexplorer_list_icon)).getDrawable());
	}

	@Test
	public void opensAFolderWithOnlyItsOwnChildrenAndLevelsUpThenCloses() throws Exception {
		PackExplorer explorer = openZip();

		explorer.getHolder().getFileListView().performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("a/x.txt+"), rows(explorer)); // not ba/ nor ba/y.txt
		assertEquals("a/", explorer.getHolder().getAddressPath().getText().toString());

		Ui.tap(explorer.getHolder().getLevelUpToolbar());
		// Levelling up reloads the top level, so the test waits for its three rows before
		// comparing.
		Ui.waitFor(() -> explorer.getItems().size() == 3);
		assertEquals(Arrays.asList("a/+", "ba/+", "data.txt+"), rows(explorer));
		assertEquals(explorer.path, explorer.getHolder().getAddressPath().getText().toString());
		assertFalse(explorer.isFinishing());

		Ui.tap(explorer.getHolder().getLevelUpToolbar());
		// A level up from the top level closes the viewer instead.
		assertTrue(explorer.isFinishing());
	}

	@Test
	public void selectsByRowAndByToolbar() throws Exception {
		PackExplorer explorer = openZip();

		// The choice toolbar toggles every row: from all checked to none, and on the next tap back
		// to all, even when one row was already checked.
		Ui.tap(explorer.getHolder().getChoiceToolbar());
		assertEquals(Arrays.asList("a/", "ba/", "data.txt"), rows(explorer));
		tapCheck(explorer, 1);
		assertEquals(Arrays.asList("a/", "ba/+", "data.txt"), rows(explorer));
		Ui.tap(explorer.getHolder().getChoiceToolbar());
		assertEquals(Arrays.asList("a/+", "ba/+", "data.txt+"), rows(explorer));
		tapCheck(explorer, 1);
		assertEquals(Arrays.asList("a/+", "ba/", "data.txt+"), rows(explorer));
	}

	@Test
	public void extractsTheCheckedEntryToATypedFolder() throws Exception {
		PackExplorer explorer = openZip();
		File out = new File(tmp.getRoot(), "out");

		// This opens a/, clears every check and checks x.txt alone. The extracted file still keeps
		// its full path inside the archive.
		explorer.getHolder().getFileListView().performItemClick(null, 0, 0);
		Ui.tap(explorer.getHolder().getChoiceToolbar());
		tapCheck(explorer, 0);
		extract(explorer, out, UnzipProgressDialog.class);

		assertEquals(Arrays.asList("a/x.txt"), files(out));
		assertEquals("a/x.txt", new String(Files.readAllBytes(new File(out, "a/x.txt").toPath())));
	}

	@Test
	public void extractsACheckedZipFolderAloneToTheArchivesFolderAndAsksBeforeOverwriting() throws Exception {
		PackExplorer explorer = openZip();
		File folder = tmp.getRoot();

		Ui.tap(explorer.getHolder().getChoiceToolbar());
		tapCheck(explorer, 0);
		// With no folder typed, extraction goes to the archive's own folder, the temporary root.
		// That is why t.zip is listed next to a/x.txt.
		extract(explorer, null, UnzipProgressDialog.class);
		assertEquals(Arrays.asList("a/x.txt", "t.zip"), files(folder)); // not ba/y.txt, whose path holds "a/"

		// The changed file makes the second extraction find a/ already present. The prompt then
		// names the top-level folder, not the file.
		Files.write(new File(folder, "a/x.txt").toPath(), "changed".getBytes());
		Dialog prompt = extract(explorer, null, UnzipDialog.class);
		assertEquals(new File(folder, "a").getPath(), ((TextView) prompt.findViewById(R.id.fileExplorer_cover_file)).getText().toString());
		Ui.tap(prompt.findViewById(R.id.fileExplorer_cover_sure));
		Ui.waitFor(() -> Ui.latestDialog() instanceof UnzipProgressDialog && !Ui.latestDialog().isShowing());
		// Confirming the prompt overwrites the file, which brings back its original content.
		assertEquals("a/x.txt", new String(Files.readAllBytes(new File(folder, "a/x.txt").toPath())));
	}

	@Test
	public void extractsOnlyTheCheckedRarEntriesPastFoldersWithTheirOwnSizes() throws Exception {
		PackExplorer explorer = openRar();
		File out = new File(tmp.getRoot(), "out");
		// Besides the zip's entries, the rar holds empty.txt.
		assertEquals(Arrays.asList("a/+", "ba/+", "data.txt+", "empty.txt+"), rows(explorer));

		Ui.tap(explorer.getHolder().getChoiceToolbar());
		tapCheck(explorer, 0);
		// After clearing every check, only a/ and data.txt are checked, so ba/ and empty.txt must
		// not be written.
		tapCheck(explorer, 2);
		UnrarDialog dialog = (UnrarDialog) extract(explorer, out, UnrarDialog.class);

		assertEquals(Arrays.asList("a/x.txt", "data.txt"), files(out));
		assertEquals("x in a\n", new String(Files.readAllBytes(new File(out, "a/x.txt").toPath())));
		assertEquals(FormatUtils.formatSize(16) + "/" + FormatUtils.formatSize(16),
				dialog.viewHolder.getFileNameSize().getText().toString());
	}

	@Test
	public void aCancelStopsTheZipExtractionBeforeTheNextEntries() throws Exception {
		PackExplorer explorer = openZip();
		File out = new File(tmp.getRoot(), "out");
		File pipe = new File(out, "a/x.txt"); // the first file's open waits for a reader: the user cancels then
		pipe.getParentFile().mkdirs();
		// Opening a named pipe for writing blocks until a reader opens it, so the extraction
		// stalls inside the first file while the cancel is tapped.
		new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();

		// The prompt appears because out/a/x.txt already exists as the pipe, and confirming it
		// starts the extraction.
		Ui.tap(extract(explorer, out, UnzipDialog.class).findViewById(R.id.fileExplorer_cover_sure));
		Ui.tap(Ui.latestDialog().findViewById(R.id.packExplorer_unZiping_cancel));
		// Reading the pipe to its end unblocks the writer and lets it finish the first file, so
		// the thread can then see the cancel.
		try (InputStream in = new FileInputStream(pipe)) {
			in.transferTo(java.io.OutputStream.nullOutputStream());
		}
		Ui.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(ExtractThread.class::isInstance));
		// The pipe is not a regular file, so an empty list means nothing after the first entry was
		// written.
		assertEquals(Arrays.asList(), files(out)); // not ba/y.txt nor data.txt
	}

	@Test
	public void reportsAFailedZipOrRarExtraction() throws Exception {
		File out = tmp.newFolder("out");
		// A plain file named a sits where the folder a/ must be created, so both extractions fail
		// on it. Its presence also makes the overwrite prompt appear.
		Files.write(new File(out, "a").toPath(), "a file where the folder a/ goes".getBytes());
		for (PackExplorer explorer : new PackExplorer[] {openZip(), openRar()}) {
			Ui.tap(extract(explorer, out, UnzipDialog.class).findViewById(R.id.fileExplorer_cover_sure));
			Ui.waitFor(() -> !Ui.latestDialog().isShowing());
			assertEquals("<" + new File(explorer.path).getName() + "> failed", ShadowToast.getTextOfLatestToast());
		}
	}
}
