package app.media;

import kotlin.jvm.functions.Function0;

/**
 * Makes the pool of decode buffers that BitmapUtils reuses: room for 12.
 */
public final class PoolFactory implements Function0 {
    public static final PoolFactory INSTANCE = new PoolFactory();

    @Override
    public Object invoke() {
        return new PoolStore(12);
    }
}
