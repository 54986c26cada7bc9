/*
 * A single Robolectric test: launching on a temporary folder holding a.txt and sub shows the
 * folder's path in the address bar, lists the folder before the file, and counts one of each in
 * the contents line.
 */
package com.cylaria.fileExplorer;

import static org.junit.Assert.assertEquals;

import com.cylaria.launcher.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerStartTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startsOnTheFolderAndListsItFoldersFirst() throws Exception {
		File folder = tmp.newFolder("start");
		Files.write(new File(folder, "a.txt").toPath(), "hello".getBytes());
		new File(folder, "sub").mkdir();

		FileExplorer explorer = Ui.launch(folder.getPath());

		assertEquals(folder.getPath(), explorer.getLayoutHolder().getAddressbarPath().getText().toString());
		assertEquals(Arrays.asList("sub", "a.txt"), Ui.rowNames(explorer));
		// The line reads file label, count, two spaces, folder label, count.
		assertEquals(explorer.getString(R.string.fileExplorer_file) + 1 + "  "
				+ explorer.getString(R.string.fileExplorer_folder) + 1,
				explorer.getLayoutHolder().getInformationContains().getText().toString());
	}
}
