package app.media;

import android.util.LruCache;

/** The animations loaded so far, by cache key; the 20 most recently used are kept. */
public final class LoadedAnimationCache {
    public static final LoadedAnimationCache INSTANCE = new LoadedAnimationCache();

    public final LruCache entries = new LruCache(20);

    private LoadedAnimationCache() {
    }
}
