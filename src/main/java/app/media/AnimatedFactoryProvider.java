/*
 * Creates and caches the image-pipeline pieces that the animated factory needs, all built from one
 * PipelineConfig. initialize installs a process-wide provider under the class lock, and
 * hasInstance reads it under the same lock. The getters build each object on the first call, store
 * it in a field, and return that field afterwards. getAnimatedFactory pulls the drawable factory,
 * executor source and counting bitmap cache from a provider. It builds the factory by reflection
 * at most once per process and shares it through AnimatedFactoryHolder.
 */
package app.media;

import android.os.Trace;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import java.lang.reflect.Constructor;

public class AnimatedFactoryProvider {
    public final PipelineConfig config;
    /**
     * Written in this class only by initialize, which replaces any earlier provider instead of
     * keeping it.
     */
    public static AnimatedFactoryProvider instance;
    public static SharedConfig sharedConfig;
    public InstrumentedCache executorCache;
    public DecodeCache decodeCache;
    /**
     * Copy of AnimatedFactoryHolder.instance; stays null while creation keeps failing, so each
     * later call tries again.
     */
    public AnimatedFactoryV2Impl animatedFactory;
    public PipelineCache pipelineCache;
    public EncodedCache encodedCache;
    public PoolProvider bitmapPool;
    public MemoryCache bitmapCountingCache;
    public DrawableFactory drawableFactory;
    public InstrumentedCache memoryExecutor;
    public MemoryCache memoryCache;
    public final WorkQueue serialExecutor;
    public final FrameLogger ioExecutor;
    public FrameCache frameCache;
    public final ParamsSupplier platformBitmapFactory;
    private static short[] ENCODED = {8907, 8943, 8931, 8933, 8935, 8914, 8939, 8946, 8935, 8942, 8939, 8940, 8935, 8897, 8941, 8940, 8932, 8939, 8933, 8874, 8875, -7205, -7209, -7211, -7274, -7202, -7207, -7205, -7203, -7206, -7209, -7209, -7213, -7274, -7202, -7222, -7203, -7221, -7205, -7209, -7274, -7207, -7210, -7215, -7211, -7207, -7220, -7215, -7209, -7210, -7274, -7202, -7207, -7205, -7220, -7209, -7222, -7231, -7274, -7175, -7210, -7215, -7211, -7207, -7220, -7203, -7204, -7170, -7207, -7205, -7220, -7209, -7222, -7231, -7186, -7286, -7183, -7211, -7224, -7212, -3249, -3244, -3251, -3251, -3327, -3262, -3264, -3249, -3249, -3250, -3243, -3327, -3261, -3260, -3327, -3262, -3264, -3246, -3243, -3327, -3243, -3250, -3327, -3249, -3250, -3249, -3316, -3249, -3244, -3251, -3251, -3327, -3243, -3240, -3247, -3260, -3327, -3262, -3250, -3252, -3313, -3257, -3264, -3262, -3260, -3261, -3250, -3250, -3254, -3313, -3256, -3252, -3264, -3258, -3260, -3247, -3256, -3247, -3260, -3251, -3256, -3249, -3260, -3313, -3264, -3249, -3256, -3252, -3264, -3243, -3260, -3259, -3313, -3257, -3264, -3262, -3243, -3250, -3245, -3240, -3313, -3232, -3249, -3256, -3252, -3264, -3243, -3260, -3259, -3225, -3264, -3262, -3243, -3250, -3245, -3240, -7949, -7977, -7973, -7971, -7969, -7958, -7981, -7990, -7969, -7978, -7981, -7980, -7969, -7940, -7973, -7975, -7986, -7979, -7992, -7997, -8038, -7982, -7973, -7991, -8038, -7973, -7978, -7992, -7969, -7973, -7970, -7997, -8038, -7976, -7969, -7969, -7980, -8038, -7981, -7980, -7981, -7986, -7981, -7973, -7978, -7981, -8000, -7969, -7970, -8037, -8038, -7974, -7949, -7977, -7973, -7971, -7969, -7958, -7981, -7990, -7969, -7978, -7981, -7980, -7969, -7940, -7973, -7975, -7986, -7979, -7992, -7997, -8044, -7981, -7980, -7981, -7986, -7981, -7973, -7978, -7981, -8000, -7969, -8046, -8044, -8044, -8044, -8045, -7974, -8038, -7991, -7982, -7979, -7985, -7978, -7970, -8038, -7979, -7980, -7978, -7997, -8038, -7976, -7969, -8038, -7975, -7973, -7978, -7978, -7969, -7970, -8038, -7979, -7980, -7975, -7969, -8038, -7986, -7979, -8038, -7973, -7988, -7979, -7981, -7970, -8038, -7985, -7980, -7969, -7998, -7990, -7969, -7975, -7986, -7969, -7970, -8038, -7976, -7969, -7982, -7973, -7988, -7981, -7979, -7992, -8044};

    /**
     * XORs each short in the half-open range [start, end) with key and keeps the low 16 bits as a
     * char; end below start throws NegativeArraySizeException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public AnimatedFactoryProvider(PipelineConfig config) {
        // The section is opened only when tracing is enabled, but the matching endSection below
        // runs either way.
        if(Trace.isEnabled()) {
            Trace.beginSection(AnimatedFactoryProvider.decode(0, 21, 8834));
        }

        this.config = config;
        // The supplier is cast to ExecutorProvider, so a config whose executor source has another
        // type fails here with ClassCastException.
        this.serialExecutor = new WorkQueue(((ExecutorProvider)config.executorSupplier).backgroundExecutor);
        this.ioExecutor = new FrameLogger(config.frameSampler);
        Trace.endSection();
        this.platformBitmapFactory = config.platformParams;
    }

    public static AnimatedFactoryV2Impl getAnimatedFactory(AnimatedFactoryProvider provider) {
        if(provider.animatedFactory == null) {
            // These three getters run even when the shared factory already exists, so they still
            // fill this provider's lazy fields as a side effect.
            DrawableFactory drawableFactory = provider.getDrawableFactory();
            ExecutorSource executorSource = provider.config.executorSupplier;
            MemoryCache bitmapCache = provider.getBitmapCountingCache();
            // The holder's loaded flag is static, so the reflective lookup runs at most once per
            // process after the first success, whichever provider triggers it.
            if(!(AnimatedFactoryHolder.loaded)) {
                try {
                    Class factoryClass = Class.forName(AnimatedFactoryProvider.decode(21, 80, -7240));
                    Class<AnimatedFactoryDependency> dependencyClass = AnimatedFactoryDependency.class;
                    // Slots 3 and 4 get boolean and slots 5 and 6 get int through chained
                    // assignment; slot 7 stays null.
                    Class[] parameterTypes = new Class[8];
                    parameterTypes[0] = DrawableFactory.class;
                    parameterTypes[1] = ExecutorSource.class;
                    parameterTypes[2] = MemoryCache.class;
                    parameterTypes[4] = parameterTypes[3] = boolean.class;
                    parameterTypes[6] = parameterTypes[5] = int.class;
                    Constructor constructor = ReflectionUtil.getConstructorWith(factoryClass, dependencyClass, parameterTypes, 7);
                    Object[] arguments = ArrayFactory.newArrayWith(drawableFactory, executorSource, 8);
                    arguments[2] = bitmapCache;
                    arguments[4] = arguments[3] = false;
                    MiscUtil.putIntegers(arguments, 30, 5, 1000, 6);
                    arguments[7] = null;
                    // newInstance receives the array as the full argument list. If the argument
                    // count or types do not match, it throws, and the catch below swallows that.
                    Object created = constructor.newInstance(arguments);
                    SharedChecks.checkNotNull(created, AnimatedFactoryProvider.decode(80, 176, -3295));
                    AnimatedFactoryHolder.instance = (AnimatedFactoryV2Impl) created;
                }
                catch(Throwable e) {
                    // the factory stays unset when it cannot be created
                }

                // loaded is set only after a factory exists, so a failed attempt leaves the flag
                // false and the next call repeats the lookup.
                if(AnimatedFactoryHolder.instance != null) {
                    AnimatedFactoryHolder.loaded = true;
                }
            }

            // May store null, in which case callers get null back and the outer null check reruns
            // this block next time.
            provider.animatedFactory = AnimatedFactoryHolder.instance;
        }

        return provider.animatedFactory;
    }

    /**
     * Static synchronized, so it holds the same class monitor that hasInstance takes. The new
     * provider starts with every lazy field null; nothing is carried over from the old one.
     */
    public static synchronized void initialize(PipelineConfig config) {
        if(AnimatedFactoryProvider.instance != null) {
            String message = AnimatedFactoryProvider.decode(176, 322, -8006);
            LogOutput logger = FailureLogger.logger;
            // The warning is written only when the logger reports itself loggable. The replacement
            // then happens regardless.
            if((ArrayUtil.isLoggable(logger))) {
                logger.warn(AnimatedFactoryProvider.class.getSimpleName(), message);
            }
        }

        AnimatedFactoryProvider.instance = new AnimatedFactoryProvider(config);
    }

    public static boolean hasInstance() {
        boolean hasInstance;
        // Locking on the class pairs with the synchronized initialize, so this read sees a
        // completed assignment.
        synchronized (AnimatedFactoryProvider.class) {
            AnimatedFactoryProvider current = AnimatedFactoryProvider.instance;
            try {
                hasInstance = ValueUtil.isNotNull(current);
            }
            catch(Throwable e) {
                // Any failure inside the check is replaced by an IllegalMonitorStateException; the
                // original cause is dropped.
                throw new IllegalMonitorStateException();
            }
        }
        return hasInstance;
    }

    public DrawableFactory getDrawableFactory() {
        if(this.drawableFactory == null) {
            PipelineConfig pipelineConfig = this.config;
            PoolFactory poolFactory = pipelineConfig.poolFactory;
            // decodeCache is filled only along this path, so it stays null until the drawable
            // factory is first requested.
            if(this.decodeCache == null) {
                this.decodeCache = DecodeCacheFactory.create(poolFactory, pipelineConfig.decodeOptions.preferredConfig);
            }

            FrameLogger ioExecutor = this.ioExecutor;
            SharedChecks.checkParameterPair(poolFactory, 0, ioExecutor);
            // The pool is stored on the config's PoolFactory, not on this provider. Other users of
            // that PoolFactory share it, and a later provider with the same config reuses it.
            if(poolFactory.bitmapPool == null) {
                PoolConfig poolConfig = poolFactory.poolConfig;
                poolFactory.bitmapPool = new BitmapPool(poolConfig.trimRegistry, poolConfig.poolParams, poolConfig.statsTracker, false);
            }

            // Built only once per provider; later calls return this object even if the pool
            // factory changes.
            this.drawableFactory = new PooledDrawableFactory(ioExecutor, poolFactory.bitmapPool);
        }

        return this.drawableFactory;
    }

    public MemoryCache getBitmapCountingCache() {
        if(this.bitmapCountingCache == null) {
            PipelineConfig pipelineConfig = this.config;
            // The listener wraps the bitmap cache tracker, so events from this cache reach that
            // tracker. The instance is shared by getAnimatedFactory and any other caller.
            this.bitmapCountingCache = new CountingCache(pipelineConfig.bitmapCacheParams, pipelineConfig.bitmapTrimStrategy, new TrackingCacheListener(pipelineConfig.bitmapCacheTracker));
        }

        return this.bitmapCountingCache;
    }

    public InstrumentedCache getMemoryExecutor() {
        if(this.executorCache == null) {
            PipelineConfig pipelineConfig = this.config;
            // The encoded-memory cache is reused if already present, so repeated wrapping would
            // share one backing cache. Its listener is a NoOpCacheListener.
            if(this.memoryCache == null) {
                this.memoryCache = new CountingCache(pipelineConfig.encodedCacheParams, pipelineConfig.encodedTrimStrategy, new NoOpCacheListener());
            }

            // Result lands in executorCache, not memoryExecutor; the 0 passed to the adapter is
            // forwarded unchanged.
            this.executorCache = new InstrumentedCache(this.memoryCache, new CacheTrackerAdapter(pipelineConfig.encodedCacheStats, 0));
        }

        return this.executorCache;
    }
}
