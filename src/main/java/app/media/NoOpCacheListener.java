package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;

/**
 * The encoded-image cache's listener, which ignores entry changes: that cache's statistics come from its
 * InstrumentedCache wrapper.
 */
public class NoOpCacheListener implements CountingMemoryCache.EntryStateObserver<CacheKey> {
    @Override
    public void onExclusivityChanged(CacheKey key, boolean isExclusive) {
    }
}
