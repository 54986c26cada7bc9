/*
 * Drives the screen reached from the explorer's "more" option. The explorer is launched on a new
 * sdcard folder, and a long click on its background brings up the option dialog, whose "more" row
 * starts More. Robolectric only records started activities and does not run them, so More is built
 * from the recorded intent. Each row of More is then tapped in turn. The test judges each row only
 * by what it leaves behind: a broadcast, a recorded started intent, or the activity finishing.
 */
package com.cylaria.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.cylaria.about.About;
import com.cylaria.download.Download_Group;
import com.cylaria.fileExplorer.FileExplorer;
import com.cylaria.fileExplorer.R;
import com.cylaria.launcher.Ui;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void opensFromTheOptionMenuAndEachRowDoesItsJob() {
		FileExplorer explorer = Ui.launch(Ui.sdcardFolder("more").getPath());
		explorer.onLongClick(explorer.getLayoutHolder().getBackground());
		Ui.tap(Ui.latestDialog().findViewById(R.id.fileExplorer_option_more));
		// getNextStartedActivity removes the intent it returns, so each later call sees only what
		// the latest tap started.
		Intent intent = shadowOf(explorer).getNextStartedActivity();
		assertEquals(More.class.getName(), intent.getComponent().getClassName());
		More more = Robolectric.buildActivity(More.class, intent).setup().get();

		Ui.tap(more.findViewById(R.id.more_shortcut));
		Dialog shortcut = Ui.latestDialog();
		Ui.tap(shortcut.findViewById(R.id.more_shortcut_create));
		assertFalse(shortcut.isShowing());
		// The application keeps every broadcast sent during the test, so the install request is
		// taken as the last one.
		List<Intent> broadcasts = shadowOf(more.getApplication()).getBroadcastIntents();
		Intent install = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals(more.getString(R.string.fileExplorer_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(FileExplorer.class.getName(),
				((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		// The icon extra is a ShortcutIconResource, which carries a resource name rather than a
		// drawable, so names are compared.
		assertEquals(more.getResources().getResourceName(R.drawable.icon),
				((Intent.ShortcutIconResource) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)).resourceName);

		Ui.tap(more.findViewById(R.id.more_share));
		// The share tap starts a chooser, so the ACTION_SEND intent is unwrapped from its
		// EXTRA_INTENT. The stream it carries is the installed APK at sourceDir.
		Intent send = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(more.getApplicationInfo().sourceDir)), send.getParcelableExtra(Intent.EXTRA_STREAM));

		Ui.tap(more.findViewById(R.id.more_update));
		assertEquals(Download_Group.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		Ui.tap(more.findViewById(R.id.more_about));
		assertEquals(About.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		Ui.tap(more.findViewById(R.id.more_back));
		// Robolectric does not destroy the activity on finish(), so isFinishing is what shows that
		// the back row worked.
		assertTrue(more.isFinishing());
	}
}
