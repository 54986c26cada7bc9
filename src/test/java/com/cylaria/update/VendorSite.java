package com.cylaria.update;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import server.VendorServer;

/** The vendor's server as the tests run it: the stand-in on a folder holding a version file, its APK and image. */
public final class VendorSite {

	public static final String APK = "FileExplorer.apk";

	private VendorSite() {
	}

	/**
	 * Serves the app's version {@code version}: an APK that aapt packages (with {@code padding} bytes of data, to make
	 * a download last) and, when {@code image}, the image that the version file names (else it names one on a host
	 * that can't be reached).
	 */
	public static VendorServer start(File folder, String version, int padding, boolean image) throws Exception {
		// The angle brackets in the description are escaped to keep the XML well formed. Without
		// an image, the icon URL names a host that can't be reached.
		write(new File(folder, "softShowXml.php"), "<?xml version=\"1.0\" encoding=\"utf-8\"?><software>"
				+ "<name>Cylaria File Explorer</name><version>" + version + "</version><size>1 MB</size>"
				+ "<description>&lt;b&gt;New&lt;/b&gt;: a faster list</description>"
				+ "<iconUrl>http://" + (image ? "software.example/files" : "images.example") + "/icon.png</iconUrl>"
				+ "<url>http://software.example/files/" + APK + "</url></software>");
		File source = new File(folder, "source");
		new File(source, "assets").mkdirs();
		byte[] data = new byte[padding];
		// The fixed seed gives the same bytes on every run, and random bytes barely compress, so
		// the APK grows by about the padding.
		new Random(1).nextBytes(data);
		Files.write(new File(source, "assets/data.bin").toPath(), data);
		// versionCode stays 2 whatever version name is given.
		write(new File(source, "AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ "\n package=\"com.cylaria.fileExplorer\" android:versionCode=\"2\" android:versionName=\"" + version + "\"/>");
		// This needs aapt on the PATH and the framework resources at this path. -f overwrites the
		// APK left by an earlier start on the same folder.
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", source + "/AndroidManifest.xml", "-A",
				source + "/assets", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", folder + "/" + APK)
				.inheritIO().start();
		if (aapt.waitFor() != 0) {
			throw new IllegalStateException("aapt failed");
		}
		if (image) {
			ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "icon.png"));
		}
		// The port is fixed at 80, so an earlier server must be stopped first.
		return new VendorServer(folder).start();
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}
}
