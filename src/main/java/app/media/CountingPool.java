/*
 * A counting wrapper around a synchronized androidx pool of up to maxSize objects. release adds to
 * the pool and raises activeCount, and acquire takes from it and lowers the count, so the count
 * tracks how many objects are held in the pool. clear drains the pool into the listener's
 * callback, and only does so once setListener has installed a hook and the count is above zero.
 * The name built in the constructor is used only in the error thrown by release.
 */
package app.media;

import androidx.core.util.Pools;

import java.util.concurrent.atomic.AtomicInteger;

public class CountingPool implements ObjectPool {

    /**
     * Read by clear on every drained object; its callback is cast to ObjectCallback, so any other
     * callback type throws there.
     */
    public ReleaseHook listener;
    public final String name;
    public final Pools.SynchronizedPool pool;
    /**
     * Net releases minus acquires. For example, three successful releases followed by one acquire
     * leave 2.
     */
    public final AtomicInteger activeCount;

    public CountingPool(Object owner, int maxSize) {
        SharedChecks.checkNotNullParam(owner, 1);
        this.pool = new Pools.SynchronizedPool(maxSize);
        // A Class owner gives its full class name; any other owner falls back to its toString().
        String resolvedName = owner instanceof Class ? ((Class) owner).getName() : null;
        this.name = resolvedName == null ? owner.toString() : resolvedName;
        this.activeCount = ArrayUtil.newCounter();
    }

    @Override
    public Object acquire(AcquireHint hint) {
        // The hint is ignored; the wrapped pool decides which object comes back, and it returns
        // null when empty.
        Object obj = this.pool.acquire();
        if (obj != null) {
            // Only a non-null acquire takes an object out, so acquiring from an empty pool leaves
            // the count unchanged.
            this.activeCount.decrementAndGet();
        }
        return obj;
    }

    @Override
    public boolean release(Object obj) {
        try {
            // The androidx pool returns false when it is already full, and then the count stays as
            // it was. Releasing an object that is already pooled throws IllegalStateException.
            boolean released = this.pool.release(obj);
            if (released) {
                this.activeCount.incrementAndGet();
            }
            return released;
        } catch (IllegalStateException ex) {
            // The decoded prefix and this pool's name are combined into the new message, with the
            // original exception kept as the cause.
            StringBuilder message = SharedHelpers.newBuilder().append(decodeChars(0, 46, 7986));
            String error = SharedHelpers.buildString(this.name, message);
            throw new IllegalStateException(error, ex);
        }
    }

    @Override
    public void setListener(ReleaseHook hook) {
        this.listener = hook;
    }

    @Override
    public void clear() {
        // Without a listener, or with a zero count, clear returns at once and leaves every pooled
        // object in place.
        if (this.listener == null || this.activeCount.get() == 0) {
            return;
        }
        // Drain the pool, handing every pooled object to the listener
        while (true) {
            Object obj = this.pool.acquire();
            if (obj == null) {
                return;
            }
            this.activeCount.decrementAndGet();
            // The listener is read again on each pass, so clearing it from inside a callback stops
            // further callbacks while draining still runs to the end.
            ReleaseHook currentListener = this.listener;
            if (currentListener != null) {
                ((ObjectCallback) currentListener.callback).invoke(obj);
            }
        }
    }
    private static short[] encodedChars = new short[]{8052, 8019, 8027, 8030, 8023, 8022, 7954, 8006, 8029, 7954, 8000, 8023, 8030, 8023, 8019, 8001, 8023, 7954, 8027, 8006, 8023, 8031, 7954, 8006, 8029, 7954, 8054, 8023, 8020, 8019, 8007, 8030, 8006, 8049, 8029, 8028, 8006, 8023, 8028, 8006, 8034, 8029, 8029, 8030, 7944, 7954};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
