/*
 * Produces preview icons for image and APK files in the explorer list. load records the requested
 * item in currentItem, then starts ThumbnailThread for image extensions or FileLoadThread for
 * .apk; both threads are given this loader. decodeSampled and decodeApkIcon return null on
 * failure. refreshHandler, currentItem and adapter are package-visible fields.
 */
package com.cylaria.fileExplorer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.cylaria.storage.FileHelper;
import com.cylaria.storage.FileOpener;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;

public final class ThumbnailLoader {
    private FileExplorer explorer = null;

    AdapterRefreshHandler refreshHandler = null;
    FileInfo currentItem = null;
    BaseAdapter adapter = null;
    private FileUtils fileUtil = null;

    public ThumbnailLoader(FileExplorer parent, final BaseAdapter adapter) {
        this.adapter = adapter;
        explorer = parent;
        this.refreshHandler = new AdapterRefreshHandler(this);
        this.fileUtil = new FileUtils();
    }

    /**
     * Any failure while parsing the APK or reading its icon yields null instead of an exception.
     */
    final Bitmap decodeApkIcon(File file) {
        Bitmap icon = null;
        try {
            FileOpener opener = new FileOpener(explorer);
            icon = opener.parseApkFile(file).getIcon().getBitmap();
        } catch (Exception e) {
        }
        return icon;
    }

    /**
     * Decodes in two passes: bounds first, then pixels at the sample size that
     * FileHelper.computeSampleSize derives from those bounds. A second stream is opened because
     * the first was read through. Out-of-memory and I/O errors return null.
     */
    static Bitmap decodeSampled(File file) {
        Bitmap bitmap = null;
        try {
            new FileHelper();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            BufferedInputStream inputStream = new BufferedInputStream(
                    new FileInputStream(file));
            opts.inDither = true;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // first pass only reads the image bounds
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;
            BitmapFactory.decodeStream(inputStream, null, opts);
            int scale = FileHelper.computeSampleSize(opts);
            inputStream = new BufferedInputStream(new FileInputStream(file));

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scale;
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    public final void load(FileInfo item) {
        // Set before the thread starts, so the field names the most recent request.
        currentItem = item;
        String extension = FileUtils.getExtension(item.getFile());
        // Extension matching ignores case, and files of any other type get no thread.
        if (extension.equalsIgnoreCase(".png")
                || extension.equalsIgnoreCase(".jpeg")
                || extension.equalsIgnoreCase(".jpg")
                || extension.equalsIgnoreCase(".gif")
                || extension.equalsIgnoreCase(".bmp")
                || extension.equalsIgnoreCase(".tiff")) {
            new ThumbnailThread(this).start();
        } else if (extension.equalsIgnoreCase(".apk")) {
            new FileLoadThread(this).start();
        }
    }
}
