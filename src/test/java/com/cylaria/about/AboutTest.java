/*
 * Checks the About screen under Robolectric: it shows the app name and the manifest version, its
 * update button leads to an UpdateLinkDialog being shown, and its back button finishes the
 * activity.
 */
package com.cylaria.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cylaria.fileExplorer.R;
import com.cylaria.launcher.Ui;
import com.cylaria.update.UpdateLinkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void showsTheLabelAndManifestVersionAndStartsTheUpdateCheck() {
		// setup() takes the activity through create, start and resume, so its views are filled
		// before the checks.
		About about = Robolectric.buildActivity(About.class).setup().get();

		assertEquals(about.getString(R.string.fileExplorer_name),
				((TextView) about.findViewById(R.id.about_name)).getText().toString());
		// the manifest's android:versionName
		assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

		Ui.tap(about.findViewById(R.id.about_update));
		// the check's own thread may already have answered it (no server here): the check's dialog was shown
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof UpdateLinkDialog));
		Ui.tap(about.findViewById(R.id.about_back));
		// isFinishing turns true after finish(), so back must end the screen.
		assertTrue(about.isFinishing());
	}
}
