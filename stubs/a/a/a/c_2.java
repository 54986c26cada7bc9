/*
 * Stand-in for the RAR reader that the app names a.a.a.c_2: hands on to junrar's Archive.
 */
package a.a.a;

import a.a.a.b.e;
import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class c_2 {

	private final Archive archive;

	public c_2(File file, byte unused) throws FileNotFoundException {
		try {
			archive = new Archive(file);
		} catch (FileNotFoundException ex) {
			throw ex;
		} catch (Exception ex) {
			FileNotFoundException wrapped = new FileNotFoundException(file + ": " + ex.getMessage());
			wrapped.initCause(ex);
			throw wrapped;
		}
	}

	/** The next file header, or null at the end. */
	public e d() {
		FileHeader header = archive.nextFileHeader();
		return header == null ? null : new e(header);
	}

	/** Every file header of the archive. */
	public List c() {
		List headers = new ArrayList();
		for (FileHeader header : archive.getFileHeaders()) {
			headers.add(new e(header));
		}
		return headers;
	}

	public void a(e header, OutputStream out) throws IOException {
		try {
			archive.extractFile(header.header, out);
		} catch (com.github.junrar.exception.RarException ex) {
			throw new IOException(ex);
		}
	}

	public void close() throws IOException {
		archive.close();
	}
}
