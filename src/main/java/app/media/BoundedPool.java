package app.media;

import androidx.core.util.Pools;

/**
 * A pool that holds at most its given number of objects.
 */
public final class BoundedPool extends Pools.SynchronizedPool<Object> {
    public BoundedPool(int maxSize) {
        super(maxSize);
    }
}
