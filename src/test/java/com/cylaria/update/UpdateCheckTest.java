/*
 * Checks the update check against a local VendorServer that VendorSite starts with a chosen
 * version. Each check runs on its own UpdateCheckThread, which shows its dialogs and keeps running
 * afterwards. Tests therefore wait on the latest dialog's class and contents, and count those
 * threads to tell whether a start checked. Activities started through Ui.start are paused after
 * each test so that their threads stop before the server goes down.
 */
package com.cylaria.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaria.download.Download_Group;
import com.cylaria.fileExplorer.R;
import com.cylaria.launcher.Ui;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private VendorServer server = null;

	@After
	public void stopServer() {
		Ui.pauseStarted();
		if (server != null) {
			server.stop();
		}
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The update checks started so far (each thread keeps running its looper). */
	private static long checks() {
		// Each check's thread stays alive, so this count goes up by one for each check made during
		// the test.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof UpdateCheckThread).count();
	}

	@Test
	public void aStartShowsANewerVersionWithItsDetails() throws Exception {
		server = VendorSite.start(tmp.newFolder(), "2.0", 0, true);

		Ui.launch(null);
		// the dialog shows, then fills in on the check's thread: the image comes last
		Ui.waitFor(() -> Ui.latestDialog() instanceof DownloadDialog
				&& ((ImageView) Ui.latestDialog().findViewById(R.id.update_image)).getDrawable() != null);

		Dialog dialog = Ui.latestDialog();
		assertEquals("Name: Cylaria File Explorer", text(dialog, R.id.update_appname));
		assertEquals("Version: 2.0", text(dialog, R.id.update_edition));
		assertEquals("Size: 1 MB", text(dialog, R.id.update_soft));
		// The version file sends the description as escaped markup, "<b>New</b>: a faster list",
		// and the dialog shows it without the tags.
		assertEquals("New: a faster list", text(dialog, R.id.update_content));
		assertNotNull(((ImageView) dialog.findViewById(R.id.update_image)).getDrawable());
	}

	@Test
	public void aCheckByHandAnswersNewestOvertimeWithRetryAndOffline() throws Exception {
		File folder = tmp.newFolder();
		// The served version is 1.0, the version that the registration test also sees sent, so the
		// answer is NewestDialog.
		server = VendorSite.start(folder, "1.0", 0, false);
		Ui.launch(null);
		Download_Group group = Ui.start(new Intent(RuntimeEnvironment.getApplication(), Download_Group.class));
		View update = group.findViewById(R.id.download_update);

		Ui.tap(update);
		Ui.waitFor(() -> Ui.latestDialog() instanceof NewestDialog);
		assertTrue(Ui.latestDialog().isShowing());

		// With the server gone, the next check gets no answer and shows OvertimeDialog.
		server.stop();
		Ui.tap(update);
		Ui.waitFor(() -> Ui.latestDialog() instanceof OvertimeDialog);
		Dialog overtime = Ui.latestDialog();
		server = VendorSite.start(folder, "2.0", 0, false);
		// The overtime dialog's window belongs to the check's thread, so the retry tap is posted
		// to that thread. The server now serves version 2.0 from the same folder.
		Ui.tapOnItsThread(overtime.findViewById(R.id.update_overtime_retry_layout));
		Ui.waitFor(() -> Ui.latestDialog() instanceof DownloadDialog
				&& text(Ui.latestDialog(), R.id.update_edition).length() > 0);
		assertEquals("Version: 2.0", text(Ui.latestDialog(), R.id.update_edition));

		// With no active network, the check shows UnlineDialog and does not contact the server.
		shadowOf((ConnectivityManager) group.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Ui.tap(update);
		Ui.waitFor(() -> Ui.latestDialog() instanceof UnlineDialog);
		assertTrue(Ui.latestDialog().isShowing());
	}

	@Test
	public void theFrequencyChosenDecidesWhichStartsCheck() throws Exception {
		Ui.launch(null);
		// The count is taken after the first launch, because that launch may check by itself.
		long checks = checks();
		Download_Group group = Ui.start(new Intent(RuntimeEnvironment.getApplication(), Download_Group.class));

		Ui.tap(group.findViewById(R.id.download_manage));
		ListView periods = (ListView) Ui.latestDialog().findViewById(R.id.update_ModeList);
		// Position 2 of the period list is the "never" choice, as the assertion message states.
		periods.performItemClick(null, 2, 2);
		Ui.launch(null);
		assertEquals("never: no check", checks, checks());

		// weekly, the last check 8 days ago: the next start checks, and records it
		Ui.tap(group.findViewById(R.id.download_manage));
		periods = (ListView) Ui.latestDialog().findViewById(R.id.update_ModeList);
		periods.performItemClick(null, 1, 1);
		RuntimeEnvironment.getApplication().getSharedPreferences("update", 0).edit()
				.putLong("update_last", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit();
		Ui.launch(null);
		assertEquals(checks + 1, checks());
		Ui.launch(null);
		// The previous start recorded its check in update_last, so an immediate restart does not
		// check again.
		assertEquals("checked a moment ago", checks + 1, checks());
	}
}
