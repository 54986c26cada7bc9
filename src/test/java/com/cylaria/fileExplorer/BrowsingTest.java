/*
 * Robolectric tests of browsing in FileExplorer: listing order and counts, the list and grid
 * layouts, opening entries, the level-up limits, the storage switch, thumbnails and long-press.
 * Most tests build the same sample folder with sample() and act on rows by name through
 * Ui.rowNames. They use whichever of the list or grid view the layout holder returns. The chosen
 * layout is read back from the "FileExplorer" shared preferences.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.cylaria.launcher.Ui;
import com.cylaria.packExplorer.PackExplorer;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

	/** A folder on the sdcard with an empty subfolder, a .txt, a .png (blue) and a .zip. */
	private static File sample() throws Exception {
		// "docs" sits directly under the sdcard, which the level-up and storage tests rely on when
		// they reach the sdcard one level above it.
		File folder = Ui.sdcardFolder("docs");
		new File(folder, "sub").mkdir();
		Files.write(new File(folder, "B.txt").toPath(), "hello".getBytes());
		// 128 by 128 pixels of one colour, so the thumbnail test can check both the scaled width,
		// 64, and the colour of any pixel.
		Bitmap image = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		try (OutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A zip with one real entry, so it is a valid archive when handed to PackExplorer.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "c.zip")))) {
			zip.putNextEntry(new ZipEntry("in.txt"));
			zip.write("x".getBytes());
		}
		return folder;
	}

	private static void click(FileExplorer explorer, String name) {
		int position = Ui.rowNames(explorer).indexOf(name);
		AbsListView view = view(explorer);
		// The position also serves as the row id, and the list view itself stands in for the
		// clicked row.
		view.performItemClick(view, position, position);
		Ui.settle(explorer);
	}

	private static AbsListView view(FileExplorer explorer) {
		// The holder returns null for the list view while the grid is showing, as the layout test
		// asserts, so the grid is the fallback.
		return explorer.getLayoutHolder().getFileListView() != null
				? explorer.getLayoutHolder().getFileListView() : explorer.getLayoutHolder().getFileGridView();
	}

	private static String dir(FileExplorer explorer) {
		return explorer.getLayoutHolder().getAddressbarPath().getText().toString();
	}

	/** A finger held on the first row past the long-press time, then lifted. */
	private static void longPressFirstRow(FileExplorer explorer) {
		AbsListView view = view(explorer);
		View row = view.getChildAt(0);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the paused main looper by two seconds runs the pending long-press callback,
		// since Android's long-press timeout is shorter than that; the up event then arrives after
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsFoldersFirstThenFilesByNameWithCountsAndEmptyText() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(folder.getPath());

		assertNotNull(explorer.getLayoutHolder().getFileListView().getAdapter());
		// Folders come first, then files by name regardless of case: "a.png", "B.txt", "c.zip",
		// although 'B' alone would sort before 'a'.
		assertEquals(Arrays.asList("sub", "a.png", "B.txt", "c.zip"), Ui.rowNames(explorer));
		// The contents line is the file label and count, two spaces, then the folder label and
		// count: three files and one folder here.
		assertEquals(explorer.getString(R.string.fileExplorer_file) + 3 + "  "
				+ explorer.getString(R.string.fileExplorer_folder) + 1,
				explorer.getLayoutHolder().getInformationContains().getText().toString());
		assertEquals(View.GONE, explorer.getLayoutHolder().getLayoutNull().getVisibility());

		explorer = Ui.launch(new File(folder, "sub").getPath());
		assertEquals(0, Ui.rowNames(explorer).size());
		assertEquals(View.VISIBLE, explorer.getLayoutHolder().getLayoutNull().getVisibility());
		assertEquals(explorer.getString(R.string.fileExplorer_empty),
				explorer.getLayoutHolder().getLayoutNull().getText().toString());
	}

	@Test
	public void startsAndListsWhenTheAppsIconIsAnAdaptiveIcon() throws Exception {
		File folder = sample();
		// Puts an adaptive icon on the app's own package before launching, so startup and listing
		// must work with it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.cylaria.fileExplorer",
				new AdaptiveIconDrawable(new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)));
		FileExplorer explorer = Ui.launch(folder.getPath());
		assertEquals(Arrays.asList("sub", "a.png", "B.txt", "c.zip"), Ui.rowNames(explorer));
	}

	@Test
	public void switchesBetweenListAndGridAndKeepsTheChoice() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarView());
		LayoutDialog dialog = (LayoutDialog) Ui.latestDialog();
		Ui.tap(dialog.findViewById(R.id.fileExplorer_layout_grid));
		Ui.settle(explorer);
		assertFalse(dialog.isShowing());
		assertNull(explorer.getLayoutHolder().getFileListView());
		assertEquals(Arrays.asList("sub", "a.png", "B.txt", "c.zip"), Ui.rowNames(explorer));
		// The preference holds the layout resource id, and the relaunch with no path below reads
		// it back to start in the grid.
		assertEquals(R.layout.fileexplorer_grid, explorer.getSharedPreferences("FileExplorer", 0).getInt("layout", 0));

		explorer = Ui.launch(null);
		assertNotNull(explorer.getLayoutHolder().getFileGridView());
		Ui.tap(explorer.getLayoutHolder().getToolbarView());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_layout_list));
		Ui.settle(explorer);
		assertEquals(Arrays.asList("sub", "a.png", "B.txt", "c.zip"), Ui.rowNames(explorer));
		assertEquals(R.layout.fileexplorer_list, explorer.getSharedPreferences("FileExplorer", 0).getInt("layout", 0));
	}

	@Test
	public void opensFoldersArchivesAndOtherFiles() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(folder.getPath());

		click(explorer, "B.txt");
		// Opening a plain file starts a view intent with the MIME type and the file path as data.
		Intent view = shadowOf(explorer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals(new File(folder, "B.txt").getPath(), view.getData().getPath());

		click(explorer, "c.zip");
		// A zip starts PackExplorer instead, with the path as a string extra.
		Intent pack = shadowOf(explorer).getNextStartedActivity();
		assertEquals(PackExplorer.class.getName(), pack.getComponent().getClassName());
		assertEquals(new File(folder, "c.zip").getPath(), pack.getStringExtra("path"));

		click(explorer, "sub");
		assertEquals(new File(folder, "sub").getPath(), dir(explorer));
		assertEquals(0, Ui.rowNames(explorer).size());
	}

	@Test
	public void opensALinkWithARelativeTargetFromItsOwnFolder() throws Exception {
		File folder = Ui.sdcardFolder("links");
		new File(folder, "target").mkdir();
		Files.write(new File(folder, "target/in.txt").toPath(), "x".getBytes());
		// The link's target "target" is relative, so it must be resolved against the link's
		// folder, not the working directory; opening the link lands in folder/target.
		Files.createSymbolicLink(new File(folder, "link").toPath(), new File("target").toPath());
		FileExplorer explorer = Ui.launch(folder.getPath());

		assertTrue(Ui.rowNames(explorer).contains("link"));
		click(explorer, "link");
		assertEquals(new File(folder, "target").getPath(), dir(explorer));
		assertEquals(Arrays.asList("in.txt"), Ui.rowNames(explorer));
	}

	@Test
	public void levelsUpButNotAboveTheSdcardOrTheRoot() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(new File(folder, "sub").getPath());

		Ui.tap(explorer.getLayoutHolder().getToolbarLevelup());
		Ui.settle(explorer);
		assertEquals(folder.getPath(), dir(explorer));
		assertEquals(4, Ui.rowNames(explorer).size());

		Ui.tap(explorer.getLayoutHolder().getToolbarLevelup());
		Ui.settle(explorer);
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		assertEquals(sdcard, dir(explorer));
		// At the sdcard the level-up button is disabled and a tap on it keeps the directory; the
		// same holds at "/".
		assertFalse(explorer.getLayoutHolder().getToolbarLevelup().isEnabled());
		Ui.tap(explorer.getLayoutHolder().getToolbarLevelup());
		Ui.settle(explorer);
		assertEquals(sdcard, dir(explorer));

		explorer = Ui.launch("/");
		assertFalse(explorer.getLayoutHolder().getToolbarLevelup().isEnabled());
	}

	@Test
	public void switchesTheStorageRootBetweenRootAndSdcard() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(folder.getPath());

		Ui.tap(explorer.getLayoutHolder().getAddressbar());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_storage_root));
		Ui.settle(explorer);
		assertEquals("/", dir(explorer));
		// "/" here is the root of the machine running the tests, so "tmp" is expected among its
		// rows.
		assertTrue(Ui.rowNames(explorer).contains("tmp"));

		Ui.tap(explorer.getLayoutHolder().getAddressbar());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_storage_sdcard));
		Ui.settle(explorer);
		assertEquals(Environment.getExternalStorageDirectory().getPath(), dir(explorer));
		// The sdcard holds only the sample folder.
		assertEquals(Arrays.asList("docs"), Ui.rowNames(explorer));
	}

	@Test
	public void showsImageThumbnailsAndApkIcons() throws Exception {
		File folder = sample();
		Files.copy(getClass().getResourceAsStream("/apk/tiny.apk"), new File(folder, "tiny.apk").toPath());
		FileExplorer explorer = Ui.launch(folder.getPath());

		// Rows are sub, a.png, B.txt, c.zip, tiny.apk, so index 1 is the image and index 4 the
		// apk.
		FileInfo png = (FileInfo) explorer.getFileList().get(1);
		FileInfo apk = (FileInfo) explorer.getFileList().get(4);
		// Thumbnails appear after the launch returns, so the test polls until both first pixels
		// have their colours; the apk's colour comes from its bundled icon.
		Ui.waitFor(() -> png.getThumbnail().getPixel(0, 0) == Color.BLUE
				&& apk.getThumbnail().getPixel(0, 0) == Color.RED);
		assertEquals(64, png.getThumbnail().getWidth());
		assertEquals(Color.RED, apk.getThumbnail().getPixel(0, 0));
	}

	@Test
	public void aLongPressOpensTheMenuButNotTheItem() throws Exception {
		File folder = sample();
		FileExplorer explorer = Ui.launch(folder.getPath());

		// The first row is the folder sub, so a click let through would have changed the
		// directory, which the next assert checks.
		longPressFirstRow(explorer);
		assertTrue(Ui.latestDialog() instanceof FileMenuDialog);
		assertEquals(folder.getPath(), explorer.getViewState().getDirectory());

		Ui.latestDialog().dismiss();
		Ui.tap(explorer.getLayoutHolder().getToolbarMulti());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_choice_multi));
		assertTrue(explorer.isMultiSelect());
		// In multi-select mode a long-press must not toggle the selection of the row it lands on.
		longPressFirstRow(explorer);
		assertFalse(((FileInfo) explorer.getFileList().get(0)).isSelected());
	}
}
