/*
 * Stand-in for the RAR file header that the app names a.a.a.b.e: hands on to junrar's FileHeader.
 */
package a.a.a.b;

import com.github.junrar.rarfile.FileHeader;

import java.util.Date;

public class e {

	public final FileHeader header;

	public e(FileHeader header) {
		this.header = header;
	}

	/** The unicode name ("" when the header has none). */
	public String f() {
		return header.getFileNameW();
	}

	public String e() {
		return header.getFileNameString();
	}

	public boolean n() {
		return header.isDirectory();
	}

	public Date g() {
		return header.getMTime();
	}
}
