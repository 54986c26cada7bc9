/*
 * Drives the download feature end to end under Robolectric against a local vendor server: starting
 * a download from the update dialog, pausing and resuming it, deleting a running task, acting on a
 * completed APK, keeping the list's adapter across refreshes, skipping a broken completed file,
 * and resuming from a server that sends the whole file. Worker threads run for real, so each test
 * waits on conditions with Ui.waitFor instead of assuming an order. clean runs before and after
 * every test to stop the server, wait out any DownloadThread and remove the downloaded file.
 */
package com.cylaria.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.download.util.DownloadNotifier;
import com.cylaria.fileExplorer.R;
import com.cylaria.launcher.Ui;
import com.cylaria.storage.FormatUtils;
import com.cylaria.update.DownloadDialog;
import com.cylaria.update.VendorSite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private VendorServer server = null;

	private File served = null;

	/** Where DownloadDialog puts the APK: the app's data folder. */
	private final File downloaded = new File("/data/data/com.cylaria.fileExplorer", VendorSite.APK);

	@Before
	@After
	public void clean() {
		Ui.pauseStarted();
		if (server != null) {
			server.stop();
			// Waits for every DownloadThread to die before the file is deleted, so none writes it
			// afterwards.
			Ui.waitFor(() -> !downloading());
		}
		downloaded.delete();
	}

	private void serve(int padding, boolean image) throws Exception {
		// Each test gets its own folder, so served holds that test's APK.
		File folder = tmp.newFolder();
		server = VendorSite.start(folder, "2.0", padding, image);
		served = new File(folder, VendorSite.APK);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static boolean downloading() {
		// Looks at every live thread in the JVM, not just those this test started.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof DownloadThread && t.isAlive());
	}

	private static ShadowApplication host() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** The notification whose text starts so, or null. */
	private static Notification notification(String text) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			// String.valueOf turns missing text into the word null, so a notification without text
			// just fails the prefix test.
			if (String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(text)) {
				return notification;
			}
		}
		return null;
	}

	/** A task saved as the download manager saves it. */
	private static DownloadTask saved(long id, File file, String link, long available, long total, boolean live) {
		// The task goes straight into the database, so a screen opened later lists it as if it had
		// been downloaded before.
		DownloadTask task = new DownloadTask();
		task.setId(id);
		task.setName(file.getName());
		task.setLink(link);
		task.setFile(file);
		task.setAvailable(available);
		task.setTotal(total);
		task.setLive(live);
		new DownloadDatabase(RuntimeEnvironment.getApplication()).insert(task);
		return task;
	}

	/** The DownloadDialog shown, or null. */
	private static Dialog shown() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownloadDialog).findFirst().orElse(null);
	}

	/** Starts the app, which finds the served version, and taps "download now": the download manager opens. */
	private static Download_Group downloadNow() {
		Ui.launch(null);
		// Waits until the dialog is shown and its edition text is filled, so the tap lands on a
		// dialog holding the served version.
		Ui.waitFor(() -> shown() != null && text(shown().getWindow().getDecorView(), R.id.update_edition).length() > 0);
		Ui.tapOnItsThread(shown().findViewById(R.id.update_now_download_layout));
		Ui.waitFor(() -> host().peekNextStartedActivity() != null);
		// The download manager is started by hand from the recorded intent, since Robolectric only
		// records started activities.
		return Ui.start(host().getNextStartedActivity());
	}

	@Test
	public void aDownloadShowsItsProgressPausesAndResumesToTheServedApk() throws Exception {
		serve(320000, false); // no image: the task is saved without an icon
		Download_Group group = downloadNow();
		ListView rows = (ListView) group.getLocalActivityManager().getActivity("0")
				.findViewById(R.id.download_downloading_list);
		// Waits for both the row and some bytes on disk, so the stop tap below hits a download
		// already under way.
		Ui.waitFor(() -> rows.getChildCount() > 0 && downloaded.length() > 0);
		assertEquals(VendorSite.APK, text(rows.getChildAt(0), R.id.download_downloading_list_name));
		Ui.waitFor(() -> notification("Downloading: 1 task(s)") != null);
		assertNotNull(notification("Downloading: 1 task(s)"));

		Ui.tap(rows.getChildAt(0).findViewById(R.id.download_downloading_list_stop));
		Ui.waitFor(() -> !downloading());
		long paused = downloaded.length();
		// The file must be partly written: more than 0 and less than the served length, or the
		// stop came too early or too late.
		assertTrue(paused + " of " + served.length(), paused > 0 && paused < served.length());
		// Integer division truncates: 100000 of 320500 bytes gives 31, shown as 31%.
		String percent = paused * 100 / served.length() + "%";
		Ui.waitFor(() -> rows.getChildAt(0).findViewById(R.id.download_downloading_list_continue)
				.getVisibility() == View.VISIBLE
				&& text(rows.getChildAt(0), R.id.download_downloading_list_progress_text).equals(percent));
		assertEquals(percent, text(rows.getChildAt(0), R.id.download_downloading_list_progress_text));

		Ui.tap(rows.getChildAt(0).findViewById(R.id.download_downloading_list_continue));
		Ui.waitFor(() -> notification("Download completed: ") != null);
		assertNotNull(notification("Download completed: " + VendorSite.APK));
		// Byte equality shows the resume added the rest without gaps or repeats.
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void aTapOnADownloadingRowDeletesItsTaskAndFile() throws Exception {
		serve(320000, true);
		Download_Group group = downloadNow();
		ListView rows = (ListView) group.getLocalActivityManager().getActivity("0")
				.findViewById(R.id.download_downloading_list);
		Ui.waitFor(() -> rows.getChildCount() > 0 && downloaded.length() > 0);

		// A row click opens a confirm dialog; its determine button deletes the task.
		rows.performItemClick(rows.getChildAt(0), 0, rows.getAdapter().getItemId(0));
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_downloading_delete_determine));
		Ui.waitFor(() -> !downloading() && rows.getVisibility() == View.GONE);
		// Both the file and the database row must be gone.
		assertFalse(downloaded.exists());
		assertEquals(0, new DownloadDatabase(group).queryAll().size());
	}

	@Test
	public void aCompletedApkIsListedAndCanBeInstalledSentSeenAndDeleted() throws Exception {
		serve(40000, true); // a download that lasts past the tracker's first look, as on a real line
		downloadNow();
		Ui.waitFor(() -> notification("Download completed: ") != null);

		// the completed notification opens the Completed tab and the APK's installer
		Download_Group group = Ui.start(shadowOf(notification("Download completed: ").contentIntent).getSavedIntent());
		// Opening the group also starts the installer, recorded as the next started activity.
		Intent install = host().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(downloaded), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Tab 1 of the group holds the completed list, as tab 0 holds the downloading list.
		Activity completed = group.getLocalActivityManager().getActivity("1");
		ListView rows = (ListView) completed.findViewById(R.id.download_completed_list);
		Ui.waitFor(() -> rows.getChildCount() > 0);
		View row = rows.getChildAt(0);
		assertEquals(VendorSite.APK, text(row, R.id.download_completed_list_name));
		assertEquals("2.0", text(row, R.id.download_completed_list_version));
		assertEquals(FormatUtils.formatSize(served.length()), text(row, R.id.download_completed_list_size));
		// serve was asked for an image, so the row shows a drawable.
		assertNotNull(((ImageView) row.findViewById(R.id.download_completed_list_icon)).getDrawable());

		rows.performItemClick(row, 0, 0);
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_completed_menu_installation));
		// Intents are compared by toString since Intent does not override equals.
		assertEquals(install.toString(), host().getNextStartedActivity().toString());

		rows.performItemClick(row, 0, 0);
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_completed_menu_send));
		// Send goes through a chooser, so the real send intent sits in EXTRA_INTENT.
		Intent send = host().getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(downloaded), send.getParcelableExtra(Intent.EXTRA_STREAM));

		rows.performItemClick(row, 0, 0);
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_completed_menu_attribute));
		View attributes = Ui.latestDialog().getWindow().getDecorView();
		assertEquals(downloaded.getPath(), text(attributes, R.id.download_completed_attribute_location));
		assertEquals("http://software.example/files/" + VendorSite.APK,
				text(attributes, R.id.download_completed_attribute_url));

		rows.performItemClick(row, 0, 0);
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_completed_menu_delete));
		Ui.tap(Ui.latestDialog().findViewById(R.id.download_completed_delete_sure));
		assertFalse(downloaded.exists());
		assertEquals(0, new DownloadDatabase(group).queryAll().size());
		// The adapter must also drop the row, not just the database.
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void theDownloadingListKeepsItsRowsAndAStopTapTogglesItsOwnRow() throws Exception {
		// Two saved tasks, each 1 of 10 bytes, fill the downloading list without any server.
		saved(1, new File(tmp.getRoot(), "a.apk"), "http://software.example/files/a.apk", 1, 10, true);
		saved(2, new File(tmp.getRoot(), "b.apk"), "http://software.example/files/b.apk", 1, 10, true);
		Download_Group group = Ui.start(new Intent(RuntimeEnvironment.getApplication(), Download_Group.class));
		ListView rows = (ListView) group.getLocalActivityManager().getActivity("0")
				.findViewById(R.id.download_downloading_list);
		Ui.waitFor(() -> rows.getChildCount() == 2);
		ListAdapter adapter = rows.getAdapter();
		Thread.sleep(1500); // the list refreshes once a second
		Ui.waitFor(() -> true);
		// The refresh must keep the same adapter rather than set a new one.
		assertSame(adapter, rows.getAdapter());

		// Stopping row 0 must show its continue button while row 1 still shows stop.
		Ui.tap(rows.getChildAt(0).findViewById(R.id.download_downloading_list_stop));
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.download_downloading_list_continue).getVisibility());
		assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.download_downloading_list_stop).getVisibility());
	}

	@Test
	public void aCompletedFileThatIsNoArchiveLeavesTheOthersListed() throws Exception {
		// An APK served without an icon is saved as completed with its full length.
		serve(0, false);
		saved(1, served, "http://software.example/files/" + VendorSite.APK, served.length(), served.length(), false);
		File broken = tmp.newFile("broken.apk"); // listed first
		// 100 zero bytes are no archive, so that row cannot be read as an APK.
		Files.write(broken.toPath(), new byte[100]);
		saved(2, broken, "http://software.example/files/broken.apk", 100, 100, false);
		ListView rows = (ListView) Ui.start(new Intent(RuntimeEnvironment.getApplication(), Download_Completed.class))
				.findViewById(R.id.download_completed_list);
		Ui.waitFor(() -> rows.getChildCount() > 0);
		// Only one row: the broken file is skipped and the good one after it is still listed.
		assertEquals(1, rows.getChildCount());
		assertEquals(VendorSite.APK, text(rows.getChildAt(0), R.id.download_completed_list_name));
	}

	@Test
	public void aResumeFromAServerThatSendsTheWholeFileKeepsOneCopyOfIt() throws Exception {
		byte[] body = new byte[100000];
		// A seeded Random gives the same bytes on every run.
		new Random(1).nextBytes(body);
		// Port 0 lets the system pick a free port, read back below for the link.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // ignores Range
		http.createContext("/", e -> {
			e.sendResponseHeaders(200, body.length);
			e.getResponseBody().write(body);
			e.close();
		});
		http.start();
		File file = tmp.newFile("c.apk");
		// The first 40000 bytes are already on disk, as after a paused download.
		Files.write(file.toPath(), Arrays.copyOf(body, 40000));
		DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());
		manager.setListener(new DownloadNotifier(RuntimeEnvironment.getApplication()));
		// The saved task says 40000 of 100000 bytes are done.
		manager.resumeTask(saved(1, file, "http://127.0.0.1:" + http.getAddress().getPort() + "/c.apk", 40000,
				body.length, false));
		Ui.waitFor(() -> !downloading());
		http.stop(0);
		// The file must equal the body exactly: 100000 bytes, not the 40000 kept plus a second
		// full copy, 140000.
		assertArrayEquals(body, Files.readAllBytes(file.toPath()));
	}
}
