package com.zalveren.miaolive.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Scales to exactly width x height; the aspect ratio is not kept.
     */
    public static Bitmap scaleBitmap(Bitmap source, double width, double height) {
        // Rounds and keeps each side at least 1, since createScaledBitmap rejects a zero size.
        int w = Math.max(1, (int) Math.round(width));
        int h = Math.max(1, (int) Math.round(height));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    public static Bitmap scale(Bitmap source, int width, int height) {
        return scaleBitmap(source, width, height);
    }

    /**
     * Decodes a file, subsampled by powers of two while it stays at least width x height, then
     * scaled to exactly that size. Null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds are not positive when the file is missing or not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: 4000x3000 for 500x500 stops at sample 4, because 3000/8 is below 500. It
        // decodes 1000x750, then scales to 500x500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return scaleBitmap(bitmap, width, height);
    }
}
