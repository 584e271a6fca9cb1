// Stand-in for the native image engine's 8-bit image buffer: one byte a pixel (a mask or a grey image), held in a Java array.
package com.picsart.picore.jninative.imageing.image;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageBuffer8 {
    private final int width;
    private final int height;
    private final byte[] pixels;

    /** A buffer of the given size with every pixel set to value (0 to 255). */
    public ImageBuffer8(int width, int height, int value) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
        java.util.Arrays.fill(pixels, (byte) value);
    }

    /** The bitmap's alpha when it is an ALPHA_8 mask, else its grey level (luma). */
    public ImageBuffer8(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight(), 0);
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        boolean alphaOnly = bitmap.getConfig() == Bitmap.Config.ALPHA_8;
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int v = alphaOnly ? Color.alpha(c) : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            pixels[i] = (byte) v;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    /** An ALPHA_8 bitmap of the buffer. */
    public Bitmap toBitmap() {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (pixels[i] & 0xFF) << 24;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
