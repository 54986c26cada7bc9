/*
 * Stand-in for the zip reader that the app names b.a.a.a.l: hands on to Ant's org.apache.tools.zip.ZipFile.
 */
package b.a.a.a;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class l {

	private final ZipFile zipFile;

	public l(File file, String encoding) throws IOException {
		zipFile = new ZipFile(file, encoding);
	}

	/** The entries, each a {@link c}. */
	public Enumeration a() throws IOException {
		Vector entries = new Vector();
		Enumeration<ZipEntry> all = zipFile.getEntries();
		while (all.hasMoreElements()) {
			entries.add(new c(all.nextElement()));
		}
		return entries.elements();
	}

	public InputStream a(c entry) throws IOException {
		return zipFile.getInputStream(entry.original);
	}

	public void close() throws IOException {
		zipFile.close();
	}
}
