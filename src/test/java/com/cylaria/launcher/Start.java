package com.cylaria.launcher;

import com.cylaria.fileExplorer.FileExplorer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the start command: Robolectric stands in for Android. It starts the launcher activity
 * FileExplorer on the folder given (written as the app's "directory" setting) and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// An empty first argument counts as none, so the app keeps the folder from its own
		// settings.
		if (args.length > 0 && args[0].length() > 0) {
			System.setProperty("cylaria.folder", new File(args[0]).getAbsolutePath());
		}
		// Runs through JUnit so that the Robolectric runner builds the Android environment;
		// calling start() directly would run without it.
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 0 only when the test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		// The property is null when no folder was given, and launch then writes no setting.
		FileExplorer explorer = Ui.launch(System.getProperty("cylaria.folder"));
		System.out.println(explorer.getLayoutHolder().getAddressbarPath().getText());
		System.out.println(explorer.getLayoutHolder().getInformationContains().getText());
		for (String name : Ui.rowNames(explorer)) {
			System.out.println(name);
		}
	}
}
