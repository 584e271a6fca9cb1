package io.sentry.cache;

import android.util.LruCache;

import kotlin.Pair;

/**
 * A memory cache of at most maxSize kilobytes (b), each value sized as the app's cache sizes it.
 */
public final class i {
    public final LruCache<String, Pair<?, ?>> b;

    public i(int maxSize) {
        b = new LruCache<String, Pair<?, ?>>(Math.max(maxSize, 1)) {
            @Override
            protected int sizeOf(String key, Pair<?, ?> value) {
                return garteto.log.AppUtils.INSTANCE.estimateBitmapSizeKb(value);
            }
        };
    }

    /** The key's value, counted as a use, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) b.get(key);
    }

    /** The key's bytes and file (the byte caches' values), not counted as a use, or null. */
    @SuppressWarnings("unchecked")
    public Pair<byte[], java.io.File> peek(String key) {
        return (Pair<byte[], java.io.File>) b.snapshot().get(key);
    }

    /** The key's bitmap and file (the bitmap cache's values), not counted as a use, or null. */
    @SuppressWarnings("unchecked")
    public Pair<android.graphics.Bitmap, java.io.File> lookup(String key) {
        return (Pair<android.graphics.Bitmap, java.io.File>) b.snapshot().get(key);
    }

    /** Removes the key's value; returns it, or null. */
    public Pair<?, ?> e(String key) {
        return b.remove(key);
    }
}
