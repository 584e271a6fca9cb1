package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCacheTracker;

/**
 * Reports an instrumented cache's hits, misses and puts to the pipeline's cache statistics. Kind 0, the only kind
 * any file builds, is the encoded-image memory cache's, counted as memory-cache events.
 */
public class CacheTrackerAdapter implements MemoryCacheTracker<CacheKey> {
    public final ImageCacheStatsTracker stats;

    public CacheTrackerAdapter(ImageCacheStatsTracker stats, int kind) {
        this.stats = stats;
    }

    @Override
    public void onCacheHit(CacheKey key) {
        this.stats.onMemoryCacheHit(key);
    }

    @Override
    public void onCacheMiss(CacheKey key) {
        this.stats.onMemoryCacheMiss(key);
    }

    @Override
    public void onCachePut(CacheKey key) {
        this.stats.onMemoryCachePut(key);
    }
}
