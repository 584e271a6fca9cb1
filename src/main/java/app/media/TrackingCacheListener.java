package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;

/**
 * The bitmap cache's listener: passes each change of an entry's exclusivity on to the config's bitmap cache tracker,
 * when the config has one.
 */
public class TrackingCacheListener implements CountingMemoryCache.EntryStateObserver<CacheKey> {
    public final CountingMemoryCache.EntryStateObserver<CacheKey> tracker;

    public TrackingCacheListener(CountingMemoryCache.EntryStateObserver<CacheKey> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onExclusivityChanged(CacheKey key, boolean isExclusive) {
        if (this.tracker != null) {
            this.tracker.onExclusivityChanged(key, isExclusive);
        }
    }
}
