/*
 * Maps a file to the drawable resource used as its icon, first by whether it is a folder and then
 * by its extension. All the mapping is done by the static iconFor, so callers need no instance.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.FileUtils;

import java.io.File;

/**
 * A utility class for associating MIME types with drawable resources.
 */
public final class MimeIcons 
{
	private FileUtils fileOps = null;

	public MimeIcons()
	{
		fileOps = new FileUtils();
	}
	
	/**
	 * Returns the first group that matches, in the order written. No extension is listed in two
	 * groups, so group order only matters for the folder test. Extensions are compared ignoring
	 * case and with the leading dot, so an extension read as ".JPG" gets the picture icon.
	 */
	public static int iconFor(File child)
	{
		String extension = FileUtils.getExtension(child);
		
		// The folder test comes before any extension check, so a folder named backup.zip still
		// gets the folder icon.
		if (child.isDirectory())
		{
			return R.drawable.mime_folder;
		}
		else if (extension.equalsIgnoreCase(".apk"))
		{
			return R.drawable.mime_apk;
		}
		else if (extension.equalsIgnoreCase(".doc"))
		{
			return R.drawable.mime_word;
		}
		else if (extension.equalsIgnoreCase(".xls"))
		{
			return R.drawable.mime_xls;
		}
		else if (extension.equalsIgnoreCase(".ppt"))
		{
			return R.drawable.mime_ppt;
		}
		else if (extension.equalsIgnoreCase(".swf") 
		  ||     extension.equalsIgnoreCase(".swfl") 
		  ||     extension.equalsIgnoreCase(".fla"))
		{
			return R.drawable.mime_flash;
		}
		else if (extension.equalsIgnoreCase(".png")
		  ||     extension.equalsIgnoreCase(".jpeg")
		  ||     extension.equalsIgnoreCase(".jpg")
		  ||     extension.equalsIgnoreCase(".gif")
		  ||     extension.equalsIgnoreCase(".bmp")
		  ||     extension.equalsIgnoreCase(".tiff"))
		{
			return R.drawable.mime_picture;
		}
		else if (extension.equalsIgnoreCase(".wmv") 
		  ||     extension.equalsIgnoreCase(".rmvb") 
		  ||     extension.equalsIgnoreCase(".mpe") 
		  ||     extension.equalsIgnoreCase(".mpeg") 
		  ||     extension.equalsIgnoreCase(".mpg") 
		  ||     extension.equalsIgnoreCase(".mpg4") 
		  ||     extension.equalsIgnoreCase(".mpga") 
		  ||     extension.equalsIgnoreCase(".m3u") 
		  ||     extension.equalsIgnoreCase(".m4v") 
		  ||     extension.equalsIgnoreCase(".mov") 
		  ||     extension.equalsIgnoreCase(".mp4") 
		  ||     extension.equalsIgnoreCase(".3gp") 
		  ||     extension.equalsIgnoreCase(".asf") 
		  ||     extension.equalsIgnoreCase(".avi"))
		{
			return R.drawable.mime_media;
		}
		else if (extension.equalsIgnoreCase(".amr") 
		  ||     extension.equalsIgnoreCase(".aac") 
		  ||     extension.equalsIgnoreCase(".wav") 
		  ||     extension.equalsIgnoreCase(".wma") 
		  ||     extension.equalsIgnoreCase(".m4a") 
		  ||     extension.equalsIgnoreCase(".m4b") 
		  ||     extension.equalsIgnoreCase(".m4p") 
		  ||     extension.equalsIgnoreCase(".mp2") 
		  ||     extension.equalsIgnoreCase(".mp3") 
		  ||     extension.equalsIgnoreCase(".ogg") 
		  ||     extension.equalsIgnoreCase(".ram") 
		  ||     extension.equalsIgnoreCase(".ra") 
		  ||     extension.equalsIgnoreCase(".midi") 
		  ||     extension.equalsIgnoreCase(".mid") 
		  ||     extension.equalsIgnoreCase(".ma1") 
		  ||     extension.equalsIgnoreCase(".ma2") 
		  ||     extension.equalsIgnoreCase(".ma3") 
		  ||     extension.equalsIgnoreCase(".ma5"))
		{
			return R.drawable.mime_music;
		}
		else if (extension.equalsIgnoreCase(".wps") 
		  ||     extension.equalsIgnoreCase(".xml") 
		  ||     extension.equalsIgnoreCase(".sh") 
		  ||     extension.equalsIgnoreCase(".txt") 
		  ||     extension.equalsIgnoreCase(".log") 
		  ||     extension.equalsIgnoreCase(".h") 
		  ||     extension.equalsIgnoreCase(".htm") 
		  ||     extension.equalsIgnoreCase(".html") 
		  ||     extension.equalsIgnoreCase(".prop") 
		  ||     extension.equalsIgnoreCase(".rc") 
		  ||     extension.equalsIgnoreCase(".conf") 
		  ||     extension.equalsIgnoreCase(".cpp") 
		  ||     extension.equalsIgnoreCase(".c") 
		  ||     extension.equalsIgnoreCase(".java"))
		{
			return R.drawable.mime_text;
		}
		else if (extension.equalsIgnoreCase(".zip") 
		  ||     extension.equalsIgnoreCase(".rar") 
		  ||     extension.equalsIgnoreCase(".gtar") 
		  ||     extension.equalsIgnoreCase(".gz") 
		  ||     extension.equalsIgnoreCase(".tar") 
		  ||     extension.equalsIgnoreCase(".tgz") 
		  ||     extension.equalsIgnoreCase(".z"))
		{
			return R.drawable.mime_zip;
		}
		
		// Any extension not listed above gets the generic file icon.
		return R.drawable.mime_file;
	}
}
