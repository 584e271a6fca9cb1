package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * A counting memory cache: the sizes it may hold come from its params, its trim strategy says how much to drop when
 * memory runs low, and its listener hears when an entry's exclusivity changes.
 */
public class CountingCache implements MemoryCache {
    public final Supplier<MemoryCacheParams> params;
    public final com.facebook.imagepipeline.cache.MemoryCache.CacheTrimStrategy trimStrategy;
    public final CountingMemoryCache.EntryStateObserver<CacheKey> listener;

    public CountingCache(Supplier<MemoryCacheParams> params,
            com.facebook.imagepipeline.cache.MemoryCache.CacheTrimStrategy trimStrategy,
            CountingMemoryCache.EntryStateObserver<CacheKey> listener) {
        this.params = params;
        this.trimStrategy = trimStrategy;
        this.listener = listener;
    }
}
