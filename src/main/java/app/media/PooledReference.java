/*
 * Reference-counted handle around a value that belongs to a ResourcePool. get hands out the value
 * only while the count is positive. The release that takes the count from one to zero calls
 * release() on the value and offers this handle back to the pool's freeQueue. If the handle is
 * finalized while references remain, finalize performs that same recycling.
 */
package app.media;

import com.facebook.cameracore.util.Reference;

import java.util.concurrent.atomic.AtomicInteger;

public class PooledReference implements Reference {
    private static short[] encodedStrings = {-31346, -31316, -31316, -31318, -31300, -31300, -31322, -31327, -31320, -31249, -31299,
            -31318, -31325, -31318, -31314, -31300, -31318, -31317, -31249, -31299, -31318, -31319, -31318, -31299,
            -31318, -31327, -31316, -31318, -31263, 16299, 16296, 16314, 16326, 16348, 16319, 16275, 16265, 16272,
            16280, 16348, 16274, 16275, 16264, 16348, 16270, 16281, 16272, 16281, 16285, 16271, 16281, 16348, 16264,
            16276, 16281, 16348, 16270, 16281, 16282, 16281, 16270, 16281, 16274, 16287, 16281, 16348, 16285, 16282,
            16264, 16281, 16270, 16348, 16273, 16265, 16272, 16264, 16277, 16268, 16272, 16281, 16348, 16264, 16270,
            16277, 16281, 16271, 16338, 15376, 15403, 15403, 15460, 15401, 15397, 15402, 15421, 15460, 15399, 15397,
            15400, 15400, 15415, 15460, 15408, 15403, 15460, 15367, 15403, 15409, 15402, 15408, 15393, 15392, 15382,
            15393, 15394, 15393, 15414, 15393, 15402, 15399, 15393, 15463, 15414, 15393, 15400, 15393, 15397, 15415,
            15393};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * get needs this above zero, and release decrements it with compare-and-set.
     */
    public final AtomicInteger refCount = AtomicFactory.newAtomicInteger();
    /**
     * Cast to Releasable when the last reference goes, so it must implement that type.
     */
    public Object value;
    public ResourcePool pool;

    public PooledReference(ResourcePool resourcePool, Object t) {
        super();
        this.value = t;
        this.pool = resourcePool;
    }

    @Override
    public void finalize() {
        // Zeroing the count atomically means the value is recycled here only if references were
        // still outstanding. A later release on this handle then sees zero and throws.
        if (this.refCount.getAndSet(0) > 0) {
            ResourcePool resourcePool = this.pool;
            ((Releasable) this.value).release();
            resourcePool.freeQueue.offer(this);
        }
    }

    @Override
    public Object get() {
        // Once the count is zero or below, the value is treated as released and is no longer
        // handed out.
        if (this.refCount.get() <= 0) {
            throw SharedHelpers.createException(decode(0, 29, -31281));
        }
        return this.value;
    }

    @Override
    public void release() {
        int retryCount = 0;
        // The compare-and-set is retried a bounded number of times before giving up.
        do {
            AtomicInteger atomicInteger = this.refCount;
            int current = atomicInteger.get();
            // A count already at zero means there are more releases than references, and that is
            // rejected.
            if (current == 0) {
                throw SharedHelpers.createException(decode(87, 129, 15428));
            }
            // If another thread changes the count between the read and this call, the CAS fails
            // and the loop reads again.
            if (atomicInteger.compareAndSet(current, current - 1)) {
                // Only the transition from one to zero recycles; for example, 3 becomes 2 and the
                // method simply returns.
                if (current == 1) {
                    ResourcePool resourcePool = this.pool;
                    ((Releasable) this.value).release();
                    resourcePool.freeQueue.offer(this);
                }
                return;
            }
        } while (++retryCount < 10);
        // Reached only after ten CAS attempts in a row lose a race.
        throw ArrayFactory2.createException(decode(29, 87, 16380));
    }
}
