/*
 * Robolectric tests that drive FileExplorer the way a user would, through the Ui helper, and check
 * the views, the shared preferences and the real file system. The helpers choose, fileMenu and
 * optionMenu open a dialog with a tap or a long-press, then act on whatever Ui.latestDialog
 * returns, so each step assumes the dialog it just opened is the newest one. The remount test runs
 * in two processes: the JUnit run starts a child JVM inside a private mount namespace, and main
 * runs only that test there.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.cylaria.launcher.Ui;
import com.cylaria.storage.ShellRunner;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Admin mode: the identity switch, the root-gated menus outside the sdcard, chmod and remount. */
@RunWith(RobolectricTestRunner.class)
public class AdminModeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Ordered like the nine characters of a permission string such as "rwxr-x---": owner, group,
	 * other, each as read, write, execute, so TOGGLES[i] flips the bit shown at character i.
	 */
	private static final int[] TOGGLES = {R.id.fileExplorer_root_user_read, R.id.fileExplorer_root_user_write,
			R.id.fileExplorer_root_user_execution, R.id.fileExplorer_root_group_read,
			R.id.fileExplorer_root_group_write, R.id.fileExplorer_root_group_execution,
			R.id.fileExplorer_root_other_read, R.id.fileExplorer_root_other_write,
			R.id.fileExplorer_root_other_execution};

	/** Once the start's root check is done, taps the identity button, then the given choice. */
	private static void choose(FileExplorer explorer, int choice) {
		Ui.waitFor(() -> explorer.getFileUtils().isRootAvailable());
		Ui.tap(explorer.getLayoutHolder().getIdentity());
		Ui.tap(Ui.latestDialog().findViewById(choice));
		Ui.settle(explorer);
	}

	/** Long-presses the row of that name and picks the item with that label in its file menu. */
	private static void fileMenu(FileExplorer explorer, String name, int label) {
		AdapterView rows = explorer.getLayoutHolder().getFileListView();
		// The long-press goes straight to the listener with a null view and id 0; the position is
		// the name's index in Ui.rowNames, which must match the list's adapter order.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, Ui.rowNames(explorer).indexOf(name), 0);
		assertTrue(Ui.latestDialog() instanceof FallbackAction);
		ListView menu = Ui.latestDialog().findViewById(R.id.fileExplorer_menu_list);
		for (int i = 0; i < menu.getCount(); i++) {
			if (menu.getAdapter().getItem(i).equals(explorer.getString(label))) {
				menu.performItemClick(null, i, 0);
			}
		}
		Ui.settle(explorer);
	}

	/** Long-presses the background and taps that item of the option menu. */
	private static void optionMenu(FileExplorer explorer, int item) {
		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		assertTrue(Ui.latestDialog() instanceof OptionDialog);
		Ui.tap(Ui.latestDialog().findViewById(item));
	}

	/**
	 * Gives the nine rwx bits as a string like "rw-r-----", or the exception text when they can't
	 * be read, so a polled comparison just stays false instead of throwing; set-id and sticky bits
	 * are not part of PosixFilePermission, so they never show here.
	 */
	private static String rights(File file) {
		try {
			return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
		} catch (java.io.IOException e) {
			return e.toString();
		}
	}

	private static FileInfo row(FileExplorer explorer, String name) {
		return (FileInfo) explorer.getFileList().get(Ui.rowNames(explorer).indexOf(name));
	}

	/**
	 * The drawable resource the view's background was created from, read through the Robolectric
	 * shadow, so icons are compared as R.drawable ids.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void switchesToAdminAndBackAndTheChoiceHoldsAfterARestart() throws Exception {
		FileExplorer first = Ui.launch(tmp.newFolder("root").getPath());
		assertEquals(View.GONE, first.getLayoutHolder().getMount().getVisibility());
		choose(first, R.id.fileExplorer_identity_admin);
		assertTrue(first.getFileUtils().isRootMode());

		// Launching with null gives no start path, so the admin identity must come back from the
		// "FileExplorer" preferences; waitFor covers root mode being turned on after the launch
		// returns.
		FileExplorer explorer = Ui.launch(null);
		Ui.waitFor(() -> explorer.getFileUtils().isRootMode());
		assertEquals("admin", RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorer", 0)
				.getString("user", null));
		assertTrue(explorer.getFileUtils().isRootMode());
		assertEquals(View.VISIBLE, explorer.getLayoutHolder().getMount().getVisibility());
		assertEquals(R.drawable.icon_users_admin, background(explorer.getLayoutHolder().getIdentityIcon()));

		choose(explorer, R.id.fileExplorer_identity_user);
		assertFalse(explorer.getFileUtils().isRootMode());
		assertEquals("user", explorer.getViewState().getUser());
		assertEquals(View.GONE, explorer.getLayoutHolder().getMount().getVisibility());
		assertEquals(R.drawable.icon_users_general, background(explorer.getLayoutHolder().getIdentityIcon()));
	}

	@Test
	public void adminCreatesAFolderCopiesAFileIntoItAndChmodsIt() throws Exception {
		File folder = tmp.newFolder("root");
		Files.write(new File(folder, "a.txt").toPath(), "hello".getBytes());
		FileExplorer explorer = Ui.launch(folder.getPath());
		choose(explorer, R.id.fileExplorer_identity_admin);

		optionMenu(explorer, R.id.fileExplorer_option_createFolder);
		((EditText) Ui.latestDialog().findViewById(R.id.fileExplorer_createFolder_keyword)).setText("box");
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_createFolder_sure));
		Ui.waitFor(() -> Ui.rowNames(explorer).contains("box"));

		// Copy on a.txt, then entering box and pasting through the affix option, puts the copy at
		// box/a.txt; from here on the listing is box's own.
		fileMenu(explorer, "a.txt", R.string.fileExplorer_copy);
		AdapterView rows = explorer.getLayoutHolder().getFileListView();
		rows.performItemClick(null, Ui.rowNames(explorer).indexOf("box"), 0);
		Ui.settle(explorer);
		optionMenu(explorer, R.id.fileExplorer_option_affix);
		File copy = new File(folder, "box/a.txt");
		// Five bytes is the length of "hello", so a partly written copy does not end the wait.
		Ui.waitFor(() -> copy.length() == 5 && Ui.rowNames(explorer).contains("a.txt"));
		assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));

		fileMenu(explorer, "a.txt", R.string.fileExplorer_permission);
		String now = row(explorer, "a.txt").getPermissions();
		// Only whether a character is '-' is compared, so each checkbox whose state differs from
		// "rw-r-----" is tapped once; with "rw-rw-r--", for example, positions 4 (group write) and
		// 6 (other read) differ, so TOGGLES[4] and TOGGLES[6] are tapped.
		for (int i = 0; i < 9; i++) {
			if ((now.charAt(i) == '-') != ("rw-r-----".charAt(i) == '-')) {
				Ui.tap(Ui.latestDialog().findViewById(TOGGLES[i]));
			}
		}
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_root_sure));
		Ui.waitFor(() -> rights(copy).equals("rw-r-----"));
		Ui.settle(explorer);
		// Leaving box and entering it again lists it anew, so the row's permissions come from the
		// file after the chmod.
		Ui.tap(explorer.getLayoutHolder().getToolbarLevelup());
		Ui.settle(explorer);
		rows.performItemClick(null, Ui.rowNames(explorer).indexOf("box"), 0);
		Ui.settle(explorer);
		assertEquals("rw-r-----", row(explorer, "a.txt").getPermissions());
	}

	@Test
	public void asUserTheMenusOutsideTheSdcardAskForAdminOrSayThereIsNoRoot() throws Exception {
		File folder = tmp.newFolder("root");
		Files.write(new File(folder, "a.txt").toPath(), "hello".getBytes());
		FileExplorer explorer = Ui.launch(folder.getPath());
		Ui.waitFor(() -> explorer.getFileUtils().isRootAvailable());

		fileMenu(explorer, "a.txt", R.string.fileExplorer_delete);
		// The temporary folder is outside the sdcard, so in user mode even a delete stops at the
		// admin prompt.
		assertTrue(Ui.latestDialog() instanceof SwitchRootDialog);
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_switch_root_determine));
		assertTrue(Ui.latestDialog() instanceof IdentityDialog);
		Ui.latestDialog().dismiss();
		optionMenu(explorer, R.id.fileExplorer_option_createFolder);
		assertTrue(Ui.latestDialog() instanceof SwitchRootDialog);
		assertTrue(new File(folder, "a.txt").exists());

		// a device whose su can't be had
		Field available = ShellRunner.class.getDeclaredField("rootAvailable");
		// Writes the private field on the explorer's file utilities object through reflection, so
		// later checks see root as unavailable without a real su.
		available.setAccessible(true);
		available.set(explorer.getFileUtils(), false);
		fileMenu(explorer, "a.txt", R.string.fileExplorer_rename);
		assertTrue(Ui.latestDialog() instanceof NoRootDialog);
		Ui.tap(explorer.getLayoutHolder().getIdentity());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_identity_admin));
		assertTrue(Ui.latestDialog() instanceof NoRootDialog);
		assertFalse(explorer.getFileUtils().isRootMode());
	}

	@Test
	public void permissionsReadSetIdAndStickyTripletsAsTheirRights() throws Exception {
		File folder = tmp.newFolder("root");
		File a = new File(folder, "a");
		File b = new File(folder, "b");
		a.createNewFile();
		b.createNewFile();
		// The chmod program is run because Java's POSIX permission API has no set-id or sticky
		// bits; 7755 adds setuid, setgid and sticky to rwxr-xr-x, and 5644 adds setuid and sticky
		// to rw-r--r--.
		assertEquals(0, new ProcessBuilder("chmod", "7755", a.getPath()).start().waitFor());
		assertEquals(0, new ProcessBuilder("chmod", "5644", b.getPath()).start().waitFor());
		FileExplorer explorer = Ui.launch(folder.getPath());
		choose(explorer, R.id.fileExplorer_identity_admin);
		// Each special bit takes the place of an execute character: setuid gives the owner's s,
		// setgid the group's s, sticky the other's t.
		assertEquals("rwsr-sr-t", row(explorer, "a").getPermissions());

		for (File file : new File[] {a, b}) {
			fileMenu(explorer, file.getName(), R.string.fileExplorer_permission);
			Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_root_sure));
		}
		Ui.waitFor(() -> rights(a).equals("rwxr-xr-x") && rights(b).equals("rw-r--r--"));
		assertEquals("rwxr-xr-x", rights(a));
		assertEquals("rw-r--r--", rights(b));
	}

	@Test
	public void remountsATmpfsReadOnlyAndBackInAPrivateMountNamespace() throws Exception {
		String mnt = System.getenv("ADMIN_TEST_TMPFS");
		if (mnt == null) {
			// runs itself again in a private mount namespace, on a tmpfs of its own: never a mount of the machine;
			// the tmpfs is moved into an outer one, which the mount table then lists after it
			ProcessBuilder again = new ProcessBuilder("unshare", "-m", "--propagation", "private", "sh", "-c",
					"o=${ADMIN_TEST_TMPFS%/*}; mkdir \"$o\" \"$o.in\" && mount -t tmpfs tmpfs \"$o.in\" && mount -t tmpfs outer \"$o\""
					+ " && mkdir \"$ADMIN_TEST_TMPFS\" && mount --move \"$o.in\" \"$ADMIN_TEST_TMPFS\" && exec \"$0\" \"$@\"",
					System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					"-Drobolectric.usePreinstrumentedJars=false",
					"-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"), AdminModeTest.class.getName()).redirectErrorStream(true);
			again.environment().put("ADMIN_TEST_TMPFS", tmp.getRoot() + "/outer/mnt");
			Process run = again.start();
			// Reading all output before waitFor keeps the child from stalling on a full pipe; with
			// stderr merged in, this output becomes the failure message if the exit code is not 0.
			String out = new String(run.getInputStream().readAllBytes());
			assertEquals(out, 0, run.waitFor());
			return;
		}
		FileExplorer explorer = Ui.launch(mnt);
		choose(explorer, R.id.fileExplorer_identity_admin);
		// The path lies inside both the outer mount and the moved tmpfs; the current volume must
		// be the one mounted at mnt itself.
		assertEquals(mnt, explorer.getCurrentVolume().getMountPoint());
		assertEquals("tmpfs", explorer.getCurrentVolume().getDevice());
		assertEquals(R.drawable.icon_rw, background(explorer.getLayoutHolder().getMountIcon()));

		Ui.tap(explorer.getLayoutHolder().getMount());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_mount_read));
		Ui.settle(explorer);
		assertEquals(R.drawable.icon_ro, background(explorer.getLayoutHolder().getMountIcon()));
		assertFalse(new File(mnt, "a").mkdir());
		optionMenu(explorer, R.id.fileExplorer_option_createFolder);
		assertTrue(Ui.latestDialog() instanceof MountDialog);

		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_switch_mount_determine));
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_mount_rw));
		Ui.settle(explorer);
		assertEquals(R.drawable.icon_rw, background(explorer.getLayoutHolder().getMountIcon()));
		assertTrue(new File(mnt, "a").mkdir());
	}

	/** Runs the remount test (inside the namespace that it made). */
	public static void main(String[] args) {
		// The exit code, 0 only when the test passed, is what the parent process asserts, and the
		// text listener's output is what the parent shows on failure.
		JUnitCore junit = new JUnitCore();
		junit.addListener(new TextListener(System.out));
		System.exit(junit.run(Request.method(AdminModeTest.class,
				"remountsATmpfsReadOnlyAndBackInAPrivateMountNamespace")).wasSuccessful() ? 0 : 1);
	}
}
