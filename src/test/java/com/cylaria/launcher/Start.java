package com.cylaria.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cylaria.fileExplorer.FileExplorer;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start command: Robolectric stands in for Android. It starts the launcher activity
 * FileExplorer on the folder given (written as the app's "directory" setting) and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		if (args.length > 0 && args[0].length() > 0) {
			System.setProperty("cylaria.folder", new File(args[0]).getAbsolutePath());
		}
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		FileExplorer explorer = launch(System.getProperty("cylaria.folder"));
		System.out.println(explorer.getLayoutHolder().getAddressbarPath().getText());
		System.out.println(explorer.getLayoutHolder().getInformationContains().getText());
		for (String name : rowNames(explorer)) {
			System.out.println(name);
		}
	}

	/** Starts the app as a user does; a folder, when given, is written as its "directory" setting first. */
	public static FileExplorer launch(String folder) {
		if (folder != null) {
			// the app writes its default settings at its first start: let it, then point it at the folder
			settle(Robolectric.buildActivity(FileExplorer.class).setup().get());
			RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorer", 0).edit()
					.putString("directory", folder).commit();
		}
		return settle(Robolectric.buildActivity(FileExplorer.class).setup().get());
	}

	/** Runs the main looper until the explorer's progress dialog is gone. */
	public static FileExplorer settle(FileExplorer explorer) {
		waitFor(() -> explorer.getProgressDialog() == null || !explorer.getProgressDialog().isShowing());
		return explorer;
	}

	/** Runs the main looper until the condition holds (background threads post to it), 20 s at the most. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The names that the shown list or grid holds, in order. */
	public static java.util.List<String> rowNames(FileExplorer explorer) {
		AdapterView view = explorer.getLayoutHolder().getFileListView() != null
				? explorer.getLayoutHolder().getFileListView() : explorer.getLayoutHolder().getFileGridView();
		ListAdapter adapter = (ListAdapter) view.getAdapter();
		java.util.List<String> names = new java.util.ArrayList<>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((FileInfo) adapter.getItem(i)).getFile().getName());
		}
		return names;
	}
}
