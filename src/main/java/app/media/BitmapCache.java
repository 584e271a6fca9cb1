package app.media;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The decoded bitmaps of an image resolver by key, at most as many as its size factory makes; the least recently
 * used goes first (Android's LruCache).
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(Factory sizeFactory) {
        super((Integer) sizeFactory.create());
    }
}
