/*
 * Picks a bitmap decode sample size from the image bounds in the options.
 */
package com.cylaria.storage;

import android.graphics.BitmapFactory;

public final class FileHelper {

	public static int computeSampleSize(BitmapFactory.Options options) {
        int w = options.outWidth;
        int h = options.outHeight;
        int initialSize = (int) Math.ceil(Math.sqrt((double) w * h / 4096));

        int roundedSize;
        // For example, 200x200 gives ceil(sqrt(9.77))=4, a power of two; 1000x1000 gives 16, which
        // rounds to a multiple of 8: (16+7)/8*8=16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
	}	
}
