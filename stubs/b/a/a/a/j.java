/*
 * Stand-in for the zip writer that the app names b.a.a.a.j: Ant's org.apache.tools.zip.ZipOutputStream.
 */
package b.a.a.a;

import org.apache.tools.zip.ZipOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class j extends ZipOutputStream {

	public j(OutputStream out) {
		super(out);
	}

	public void a(String encoding) {
		setEncoding(encoding);
	}

	public void a(c entry) throws IOException {
		putNextEntry(entry);
	}

	public void a() throws IOException {
		finish();
	}

	/** Called after setEncoding, before any entry: leaves the stream as it is. */
	public void b() {
	}

	/** Called after setEncoding, before any entry: leaves the stream as it is. */
	public void c() {
	}
}
