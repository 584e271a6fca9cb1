package app.media;

import android.graphics.Bitmap;

/** How an image source's bytes are decoded: the bitmap config preferred for the result. */
public final class DecodeOptions {
    public Bitmap.Config preferredConfig;
}
