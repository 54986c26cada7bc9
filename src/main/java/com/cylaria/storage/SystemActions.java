/*
 * Performs two actions on the device for a held context. It sets the wallpaper from a bitmap
 * drawable, and it opens a file in an app chosen by the system from the file's MIME type.
 */
package com.cylaria.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

public final class SystemActions
{
	private Context context = null;
	private MimeTypes mimeTypes = null;

	public SystemActions(Context context)
    {
		this.context = context;
    	mimeTypes = new MimeTypes();
    }
	
	public final void setWallpaper(BitmapDrawable wallpaperBitmap)
	{
		try
		{
			// An IOException here is only printed, so callers are not told of the failure.
			context.getApplicationContext().setWallpaper(wallpaperBitmap.getBitmap());	
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}
	
    public final void openFile(File outputFile)
    {
        Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
        // The URI and MIME type both come from MimeTypes, and the system uses them to pick the
        // viewing app.
        myIntent.setDataAndType(MimeTypes.getFileUri(outputFile), mimeTypes.getMimeType(outputFile));

        context.startActivity(myIntent);
    }
}
