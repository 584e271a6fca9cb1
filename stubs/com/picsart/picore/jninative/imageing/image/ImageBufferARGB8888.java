// Stand-in for the native image engine's ARGB image buffer: one ARGB int a pixel, held in a Java array.
package com.picsart.picore.jninative.imageing.image;

import android.graphics.Bitmap;

public class ImageBufferARGB8888 {
    private final int width;
    private final int height;
    private final int[] pixels;

    /** A transparent buffer of the given size. */
    public ImageBufferARGB8888(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** A copy of the bitmap's pixels. */
    public ImageBufferARGB8888(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    /** An ARGB_8888 bitmap of the buffer. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
