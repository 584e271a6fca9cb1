package app.media;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The decoded bitmaps of an image resolver by key, at most as many as its size factory makes; the least recently
 * used goes first.
 */
public final class BitmapCache extends LinkedHashMap<String, Bitmap> {
    public final int maxEntries;

    public BitmapCache(Factory sizeFactory) {
        super(16, 0.75f, true);
        this.maxEntries = (Integer) sizeFactory.create();
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        return size() > maxEntries;
    }
}
