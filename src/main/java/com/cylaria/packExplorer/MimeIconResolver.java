/*
 * Maps a file to a drawable resource for its icon: directories first, then a chain of
 * case-insensitive extension tests grouped by kind, and a generic file icon when nothing matches.
 * getMimeIcon is static and reads only the file and its extension, so it can be called without an
 * instance.
 */
package com.cylaria.packExplorer;

import com.cylaria.fileExplorer.R;
import com.cylaria.storage.FileUtils;

import java.io.File;

/*
 * MimeIconResolver class
 *   
 *   Resolves the icon of a file by its extension.
 */
public final class MimeIconResolver {
	/*
	 * File utility
	 */
	private FileUtils fileUtils = null;

	/*
	 * Constructor
	 */
	public MimeIconResolver() {
		// Instantiate variables
		this.fileUtils = new FileUtils();
	}

	/*
	 * Return the icon resource for the file's type.
	 */
	public static int getMimeIcon(File file) {
		// Computed before the directory test, so it runs for folders as well. The tests below
		// compare against dot-prefixed strings, so they match only when getExtension returns the
		// suffix with its leading dot.
		final String extension = FileUtils.getExtension(file);
		// Folder's icon
		if (file.isDirectory()) {
			// Checked first, so a folder named backup.zip still gets the folder icon.
			return R.drawable.mime_folder;
			// APK package's icon
		} else if (extension.equalsIgnoreCase(".apk")) {
			// equalsIgnoreCase means app.APK and app.apk both match here.
			return R.drawable.mime_apk;
			// DOC file's icon
		} else if (extension.equalsIgnoreCase(".doc")) {
			return R.drawable.mime_word;
			// XLS file's icon
		} else if (extension.equalsIgnoreCase(".xls")) {
			return R.drawable.mime_xls;
			// PPT file's icon
		} else if (extension.equalsIgnoreCase(".ppt")) {
			return R.drawable.mime_ppt;
			// Flash file's icon
		} else if (extension.equalsIgnoreCase(".swf") || extension.equalsIgnoreCase(".swfl")
				|| extension.equalsIgnoreCase(".fla")) {
			return R.drawable.mime_flash;
			// Picture file's icon
		} else if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg")
				|| extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".gif")
				|| extension.equalsIgnoreCase(".bmp") || extension.equalsIgnoreCase(".tiff")) {
			// Example: photo.JPG gives .JPG, which fails every earlier test and equals .jpg
			// ignoring case, so the picture icon is returned.
			return R.drawable.mime_picture;
			// Video file's icon
		} else if (extension.equalsIgnoreCase(".wmv") || extension.equalsIgnoreCase(".rmvb")
			    || extension.equalsIgnoreCase(".mpe") || extension.equalsIgnoreCase(".mpeg") 
			    || extension.equalsIgnoreCase(".mpg") || extension.equalsIgnoreCase(".mpg4") 
			    || extension.equalsIgnoreCase(".mpga") || extension.equalsIgnoreCase(".m3u") 
			    || extension.equalsIgnoreCase(".m4v") || extension.equalsIgnoreCase(".mov")
				|| extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".3gp") 
				|| extension.equalsIgnoreCase(".asf") || extension.equalsIgnoreCase(".avi")) {
			// The first matching branch wins, so moving an extension between lists or reordering
			// the branches changes which icon it gets.
			return R.drawable.mime_media;
			// Audio file's icon
		} else if (extension.equalsIgnoreCase(".amr") || extension.equalsIgnoreCase(".aac")
				|| extension.equalsIgnoreCase(".wav") || extension.equalsIgnoreCase(".wma")
				|| extension.equalsIgnoreCase(".m4a") || extension.equalsIgnoreCase(".m4b") 
				|| extension.equalsIgnoreCase(".m4p") || extension.equalsIgnoreCase(".mp2") 
				|| extension.equalsIgnoreCase(".mp3") || extension.equalsIgnoreCase(".ogg") 
				|| extension.equalsIgnoreCase(".ram") || extension.equalsIgnoreCase(".ra") 
				|| extension.equalsIgnoreCase(".midi") || extension.equalsIgnoreCase(".mid") 
				|| extension.equalsIgnoreCase(".ma1") || extension.equalsIgnoreCase(".ma2")
				|| extension.equalsIgnoreCase(".ma3") || extension.equalsIgnoreCase(".ma5")) {
			return R.drawable.mime_music;
			// Text file's icon
		} else if (extension.equalsIgnoreCase(".wps") || extension.equalsIgnoreCase(".xml")
				|| extension.equalsIgnoreCase(".sh")  || extension.equalsIgnoreCase(".txt")
				|| extension.equalsIgnoreCase(".log") || extension.equalsIgnoreCase(".h")
				|| extension.equalsIgnoreCase(".htm") || extension.equalsIgnoreCase(".html") 
				|| extension.equalsIgnoreCase(".prop") || extension.equalsIgnoreCase(".rc")
				|| extension.equalsIgnoreCase(".conf") || extension.equalsIgnoreCase(".cpp") 
				|| extension.equalsIgnoreCase(".c") || extension.equalsIgnoreCase(".java")) {
			return R.drawable.mime_text;
			// Zip file's icon
		} else if (extension.equalsIgnoreCase(".zip") || extension.equalsIgnoreCase(".rar") 
				|| extension.equalsIgnoreCase(".gtar") || extension.equalsIgnoreCase(".gz") 
				|| extension.equalsIgnoreCase(".tar") || extension.equalsIgnoreCase(".tgz") 
				|| extension.equalsIgnoreCase(".z")) {
			// A compound suffix such as .tar.gz matches here only if getExtension returns just its
			// final part.
			return R.drawable.mime_zip;
			// Unknown file type icon
		} else {
			// Reached for any extension string that matches none of the tests above.
			return R.drawable.mime_file;
		}
	}
}
