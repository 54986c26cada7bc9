/*
 * Checks two file-menu actions. Sending a text file must start a chooser that wraps a SEND intent
 * carrying the file's uri. Setting a png as wallpaper must hand WallpaperManager a bitmap of the
 * image's size and show a success toast. The Wallpaper shadow replaces setBitmap for that test
 * only and records the bitmap in a static field that the test reads back.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ListView;

import com.cylaria.launcher.Ui;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendWallpaperTest {

	/** The host's wallpaper: Robolectric 4.18.1's own shadow names an SDK 36 class and cannot load on SDK 35. */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * The last bitmap passed to setBitmap; it is static so the test can read it without the
		 * shadow instance.
		 */
		static Bitmap shown;

		@Implementation
		protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
			shown = image;
			// Returns a nonzero wallpaper id, which in the platform API means the bitmap was set.
			return 1;
		}
	}

	/** Long-presses the file's row, then clicks the file menu's row labelled so. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		ListView list = explorer.getLayoutHolder().getFileListView();
		int row = Ui.rowNames(explorer).indexOf(name);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		ListView menu = (ListView) Ui.latestDialog().findViewById(R.id.fileExplorer_menu_list);
		// The adapter's own count and items are used to find the row with the label's text.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Compares the string with the label's text, and every item that matches is clicked.
			if (menu.getAdapter().getItem(i).equals(explorer.getString(label))) {
				menu.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void sendsATextFileThroughTheChooser() throws Exception {
		File folder = Ui.sdcardFolder("send");
		File file = new File(folder, "a.txt");
		file.createNewFile();
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_send);

		// The activity started is the chooser; the real send intent sits inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(explorer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The stream is the plain file uri of the very file that was long-pressed.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	@Config(shadows = Wallpaper.class)
	public void setsAPngAsTheWallpaper() throws Exception {
		File folder = Ui.sdcardFolder("wallpaper");
		File png = new File(folder, "photo.png");
		// A 7 by 5 image has a different width and height, so a bitmap with swapped sides would
		// fail the checks.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		FileExplorer explorer = Ui.launch(folder.getPath());

		fileMenu(explorer, "photo.png", R.string.fileExplorer_setWallpaper);
		// The toast marks the end of setting the wallpaper, so the checks wait for it.
		Ui.waitFor(() -> ShadowToast.getLatestToast() != null);

		// The expected text is the action's label, the file name in angle brackets and the success
		// text, joined with no spaces.
		assertEquals(explorer.getString(R.string.fileExplorer_setWallpaper) + "<photo.png>"
				+ explorer.getString(R.string.fileExplorer_success), ShadowToast.getTextOfLatestToast());
		// the host decodes the image's size only (legacy graphics): the wallpaper has the png's 7 x 5
		assertEquals(7, Wallpaper.shown.getWidth());
		assertEquals(5, Wallpaper.shown.getHeight());
	}
}
