package app.media;

import androidx.core.util.Pools;

import kotlin.jvm.functions.Function0;

/**
 * Makes the pool of decode buffers that BitmapUtils reuses: room for 12.
 */
public final class PoolFactory implements Function0 {
    public static final PoolFactory INSTANCE = new PoolFactory();
    /** As the image pipeline's pool factory: the config its bitmap pool is built from, and that pool once built. */
    public PoolConfig poolConfig;
    public BitmapPool bitmapPool;

    @Override
    public Object invoke() {
        return new Pools.SynchronizedPool(12);
    }
}
