package app.media;

import androidx.core.util.Pools;

/**
 * A thread-safe pool of reusable objects of fixed capacity: acquire hands out a pooled object or
 * null, release gives one back unless the pool is full. androidx's synchronized pool, under the
 * name that the media code holds it by.
 */
public class PoolStore extends Pools.SynchronizedPool<Object> {
    public PoolStore(int capacity) {
        super(capacity);
    }

    /** Takes a pooled object out, or null when the pool is empty. */
    public Object poll() {
        return acquire();
    }
}
