package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.MemoryCacheTracker;

/**
 * A memory cache wrapped with a tracker that hears its hits, misses and puts.
 */
public class InstrumentedCache {
    public final MemoryCache cache;
    public final MemoryCacheTracker<CacheKey> tracker;

    public InstrumentedCache(MemoryCache cache, MemoryCacheTracker<CacheKey> tracker) {
        this.cache = cache;
        this.tracker = tracker;
    }
}
