/*
 * Builds the shared image pipeline core from the provider singleton's config on first use, then
 * returns the cached core on every later call. Work flows down a chain of null checks. The core
 * needs producer sequences; those need a ProducerFactory; that factory needs a bitmap creator, a
 * composed decoder and a counting memory cache. Each part is stored back on the provider, or on
 * the pool factory, as soon as it is built, so a part already present is reused instead of being
 * rebuilt. The finished core goes into AnimatedFactoryProvider.sharedConfig, which acts as the
 * fast path for later calls.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import java.util.Set;
import java.util.concurrent.CancellationException;

public abstract class ImagePipelineProvider {
    private static short[] encodedStrings = {
        (short) -5961, (short) -5997, (short) -5985, (short) -5991,
        (short) -5989, (short) -5970, (short) -5993, (short) -6002,
        (short) -5989, (short) -5998, (short) -5993, (short) -6000,
        (short) -5989, (short) -5960, (short) -5985, (short) -5987,
        (short) -6006, (short) -5999, (short) -6004, (short) -6009,
        (short) -5922, (short) -6007, (short) -5985, (short) -6003,
        (short) -5922, (short) -6000, (short) -5999, (short) -6006,
        (short) -5922, (short) -5993, (short) -6000, (short) -5993,
        (short) -6006, (short) -5993, (short) -5985, (short) -5998,
        (short) -5993, (short) -6012, (short) -5989, (short) -5990,
        (short) -5921
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    // Lazily builds the shared pipeline and the parts it depends on, caching each on the provider.
    public static ImagePipelineCore getInstance() {
        AnimatedFactoryProvider instance = AnimatedFactoryProvider.instance;
        // The provider singleton must be set up before this call; the provider is handed with a
        // decoded message to Checks.checkNotNull before any of its fields are read.
        Checks.checkNotNull(instance, decodeString(0, 41, -5890));
        ImagePipelineCore instance2 = AnimatedFactoryProvider.sharedConfig;
        // Fast path: once sharedConfig holds a core, nothing below runs and the same object is
        // returned every time.
        if (instance2 == null) {
            CancellationException cancellationException = ImagePipelineCore.CANCELLATION;
            ProducerSequences frameCacheRef = instance.frameCache;
            // instance.frameCache caches the ProducerSequences. When it is already set, the whole
            // producer-factory branch is skipped and only the core is assembled.
            if (frameCacheRef == null) {
                PipelineConfig params = instance.config;
                Context context = params.context;
                // The resolver comes from the application context rather than the config's own
                // context object.
                ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                ProducerFactory pipelineCache = instance.pipelineCache;
                // instance.pipelineCache caches the ProducerFactory; building it pulls in the
                // bitmap creator, decoder, byte buffer factory and counting cache below.
                if (pipelineCache == null) {
                    CacheConfig cacheConfig = params.cacheConfig;
                    PoolFactory imagePipelineConfig = params.poolFactory;
                    BitmapCreator platformBitmapFactory = imagePipelineConfig.bitmapCreator;
                    // The bitmap creator is cached on the pool factory, not on the provider, so
                    // anything else using the same pool factory shares it.
                    if (platformBitmapFactory == null) {
                        PoolConfig factoryParams = imagePipelineConfig.poolConfig;
                        TrimRegistry trimRegistry = factoryParams.trimRegistry;
                        PoolParams bitmapPoolParams = factoryParams.bitmapPoolParams;
                        PoolStats poolStats = factoryParams.poolStats;
                        platformBitmapFactory = new BitmapCreator(trimRegistry, bitmapPoolParams, poolStats);
                        imagePipelineConfig.bitmapCreator = platformBitmapFactory;
                    }
                    ImageDecoderApi bitmapPool = instance.bitmapPool;
                    // The field bitmapPool caches the composed DefaultDecoder, built from up to
                    // two animated decoders and one bitmap decoder.
                    if (bitmapPool == null) {
                        AnimatedDecoder firstDecoder = null;
                        AnimatedFactoryV2Impl animatedFactory = AnimatedFactoryProvider.getAnimatedFactory(instance);
                        AnimatedDecoder secondDecoder;
                        // With an animated factory, two AnimatedDecoder objects are made from it
                        // with arguments 1 and 0. Without one, both stay null and the
                        // DefaultDecoder gets only the bitmap decoder.
                        if (animatedFactory != null) {
                            firstDecoder = new AnimatedDecoder(animatedFactory, 1);
                            secondDecoder = new AnimatedDecoder(animatedFactory, 0);
                        } else {
                            secondDecoder = null;
                        }
                        BitmapDecoder bitmapDecoder = instance.decodeCache;
                        // The bitmap decoder has its own cache field, decodeCache, so a later
                        // rebuild of the composed decoder reuses it.
                        if (bitmapDecoder == null) {
                            bitmapDecoder = BitmapDecoders.create(imagePipelineConfig, cacheConfig.decoderParams);
                            instance.decodeCache = bitmapDecoder;
                        }
                        bitmapPool = new DefaultDecoder(firstDecoder, secondDecoder, bitmapDecoder);
                        instance.bitmapPool = bitmapPool;
                    }
                    TaskExecutors executorSupplier = params.executors;
                    ReferenceFactory closeableReferenceFactory = params.referenceFactory;
                    boolean z = params.downsampleEnabled;
                    DecoderConfig pooledByteStreams = params.decoderConfig;
                    // The byte buffer factory is chosen by the config's memory chunk type.
                    // initPools is then called on the pool factory each time this branch runs.
                    ByteBufferFactory byteBufferFactory = imagePipelineConfig.getByteBufferFactory(params.memoryChunkType);
                    imagePipelineConfig.initPools();
                    InstrumentedCache bitmapCountingMemoryCacheFactory = instance.memoryExecutor;
                    // The counting cache wraps the provider's base counting cache with a
                    // CacheTracker over the config's cache params supplier. It is stored in
                    // memoryExecutor. The same block runs again below for the core, and whichever
                    // runs first creates the cache while the other reuses it.
                    if (bitmapCountingMemoryCacheFactory == null) {
                        BaseCache baseCache = instance.getBitmapCountingCache();
                        CacheParamsSupplier cacheParamsSupplier = params.cacheParamsSupplier;
                        CacheTracker tracker = new CacheTracker(cacheParamsSupplier, 1);
                        bitmapCountingMemoryCacheFactory = new InstrumentedCache(baseCache, tracker);
                        instance.memoryExecutor = bitmapCountingMemoryCacheFactory;
                    }
                    // ProducerFactory receives both the memoryExecutor field just ensured and the
                    // separate result of getMemoryExecutor.
                    InstrumentedCache cache = instance.getMemoryExecutor();
                    ValueSupplier memoryCacheFactory = instance.platformBitmapFactory;
                    CacheStatsTracker imageCacheStatsTracker = params.statsTracker;
                    DrawableSource drawableFactory = instance.getDrawableFactory();
                    TaskScheduler platformBitmapFactoryWrapperBase = instance.ioExecutor;
                    Builders.checkBothNotNull(executorSupplier, closeableReferenceFactory);
                    ArgumentCheckHelper.checkArgsNotNull(pooledByteStreams, 7, memoryCacheFactory);
                    SharedChecks.checkArgNotNull(imageCacheStatsTracker, 13);
                    SharedChecks.checkArgNotNull(platformBitmapFactoryWrapperBase, 19);
                    // The downsample flag z goes last. The same config flag is read again below as
                    // z2 for the producer sequences.
                    pipelineCache = new ProducerFactory(context, memoryCacheFactory, drawableFactory, imageCacheStatsTracker, bitmapCountingMemoryCacheFactory, cache, platformBitmapFactoryWrapperBase, closeableReferenceFactory, pooledByteStreams, bitmapPool, executorSupplier, platformBitmapFactory, byteBufferFactory, z);
                    instance.pipelineCache = pipelineCache;
                }
                NetworkFetcher networkFetcher = params.networkFetcher;
                boolean z2 = params.downsampleEnabled;
                ThreadHandoff threadHandoff = instance.serialExecutor;
                ReferenceFactory closeableReferenceFactory = params.referenceFactory;
                boolean z3 = params.resizeEnabled;
                TranscoderFactory encodedCacheKeyFactory = instance.encodedCache;
                // The transcoder factory is cached in encodedCache and built once from the
                // config's transcoder type.
                if (encodedCacheKeyFactory == null) {
                    Integer transcoderType = params.transcoderType;
                    encodedCacheKeyFactory = new DefaultTranscoderFactory(transcoderType);
                    instance.encodedCache = encodedCacheKeyFactory;
                }
                Set set = params.listeners;
                // Storing the sequences in frameCache means a later build skips everything from
                // the frameCache check down to here.
                frameCacheRef = new ProducerSequences(contentResolver, closeableReferenceFactory, pipelineCache, networkFetcher, threadHandoff, encodedCacheKeyFactory, set, z2, z3);
                instance.frameCache = frameCacheRef;
            }
            // The config is read again because params was scoped to the branch above, which is
            // skipped when frameCache was already set.
            PipelineConfig params2 = instance.config;
            Set requestListeners = params2.requestListeners;
            Set requestLoggingListeners = params2.requestLoggingListeners;
            ValueSupplier memoryCacheFactory2 = params2.memoryCacheSupplier;
            InstrumentedCache cache2 = instance.memoryExecutor;
            // The counting cache has to be ensured here as well, since the branch that also
            // creates it does not run when frameCache was already set.
            if (cache2 == null) {
                BaseCache baseCache = instance.getBitmapCountingCache();
                CacheParamsSupplier cacheParamsSupplier = params2.cacheParamsSupplier;
                CacheTracker tracker = new CacheTracker(cacheParamsSupplier, 1);
                cache2 = new InstrumentedCache(baseCache, tracker);
                instance.memoryExecutor = cache2;
            }
            InstrumentedCache cache3 = instance.getMemoryExecutor();
            ValueSupplier memoryCacheFactory3 = instance.platformBitmapFactory;
            CacheStatsTracker imageCacheStatsTracker2 = params2.statsTracker;
            ThreadHandoff threadHandoff2 = instance.serialExecutor;
            CacheConfig cacheConfig2 = params2.cacheConfig;
            ValueSupplier cacheFactory = cacheConfig2.primarySupplier;
            ValueSupplier cacheFactory2 = cacheConfig2.secondarySupplier;
            // The core gets the config's memory cache supplier, the provider's
            // platformBitmapFactory supplier, the primary and secondary suppliers from
            // cacheConfig, the stats tracker, both forms of the counting cache, the config, the
            // sequences, the serial executor and both listener sets.
            instance2 = new ImagePipelineCore(memoryCacheFactory2, memoryCacheFactory3, cacheFactory, cacheFactory2, imageCacheStatsTracker2, cache2, cache3, params2, frameCacheRef, threadHandoff2, requestListeners, requestLoggingListeners);
            // From now on every call returns this same instance through the fast path above.
            AnimatedFactoryProvider.sharedConfig = instance2;
        }
        return instance2;
    }
}
