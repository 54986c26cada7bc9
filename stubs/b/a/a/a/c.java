/*
 * Stand-in for the zip entry that the app names b.a.a.a.c: Ant's org.apache.tools.zip.ZipEntry.
 */
package b.a.a.a;

import org.apache.tools.zip.ZipEntry;

public class c extends ZipEntry {

	/** The entry of Ant's ZipFile that this one was read from, or null for an entry to write. */
	final ZipEntry original;

	public c(String name) {
		super(name);
		original = null;
	}

	c(ZipEntry entry) throws java.util.zip.ZipException {
		super(entry);
		original = entry;
	}
}
