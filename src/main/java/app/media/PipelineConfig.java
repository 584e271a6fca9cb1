package app.media;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * The image pipeline's settings that AnimatedFactoryProvider builds its parts from: the executors, the pool factory,
 * the decode options, the reference leak sampler, and the params, trim strategy and tracker of the bitmap and the
 * encoded-image memory caches.
 */
public class PipelineConfig {
    public ExecutorSource executorSupplier;
    public FrameSampler frameSampler;
    public ParamsSupplier platformParams;
    public PoolFactory poolFactory;
    public DecodeOptions decodeOptions;
    public Supplier<MemoryCacheParams> bitmapCacheParams;
    public com.facebook.imagepipeline.cache.MemoryCache.CacheTrimStrategy bitmapTrimStrategy;
    public CountingMemoryCache.EntryStateObserver<CacheKey> bitmapCacheTracker;
    public Supplier<MemoryCacheParams> encodedCacheParams;
    public com.facebook.imagepipeline.cache.MemoryCache.CacheTrimStrategy encodedTrimStrategy;
    public ImageCacheStatsTracker encodedCacheStats;
}
