package app.media;

import android.graphics.Bitmap;

/**
 * Makes bitmaps.
 */
public final class Bitmaps {
    private Bitmaps() {
    }

    public static Bitmap newArgbBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
