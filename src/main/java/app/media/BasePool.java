/*
 * Pools reusable byte arrays, bitmaps or closeable buffers in buckets keyed by item size in bytes,
 * and picks its behaviour with instanceof checks on the concrete subclass. get rounds the request
 * to a bucket size and reuses a queued item if one is free. Otherwise it checks the size limits,
 * reserves the bytes, and creates a new item outside the lock. release returns an item to its
 * bucket's queue when there is room, the pool is within budget and the item is still usable;
 * otherwise it destroys the item. The buckets, the identity set of handed-out items and the two
 * byte counters are shared state, read and changed only while holding the pool's monitor.
 */
package app.media;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Queue;
import java.util.Set;

public abstract class BasePool implements Pool {
    /**
     * Character data for the log messages written by release; each slice is read only through
     * decode, with the key given at its call site.
     */
    private static short[] ENCODED = {7139, 7156, 7165, 7156, 7152, 7138, 7156, 7089, 7097, 7159, 7139, 7156, 7156, 7101,
            7089, 7143, 7152, 7165, 7140, 7156, 7089, 7140, 7167, 7139, 7156, 7154, 7166, 7158, 7167, 7160, 7147, 7156,
            7157, 7096, 7089, 7097, 7166, 7155, 7163, 7156, 7154, 7141, 7101, 7089, 7138, 7160, 7147, 7156, 7096, 7089,
            7084, 7089, 7097, 7092, 7145, 7101, 7089, 7092, 7138, 7096, 2586, 2573, 2587, 2579, 2589, 2572, 6399, 6361,
            6338, 6350, 6351, 6283, 6367, 6340, 6283, 6361, 6350, 6343, 6350, 6346, 6360, 6350, 6283, 6365, 6346, 6343,
            6366, 6350, 6283, 6286, 6360, 6283, 6349, 6361, 6340, 6342, 6283, 6346, 6341, 6283, 6350, 6342, 6363, 6367,
            6354, 6283, 6345, 6366, 6344, 6336, 6350, 6367, 6282};
    /**
     * Runtime class of the concrete pool; its simple name is the log tag when an unknown item is
     * released.
     */
    public final Class tag = getClass();
    public final PoolParams params;
    public final PoolSizeConfig config;
    public final ItemAllocator allocator;
    /**
     * Maps item size in bytes to its Bucket, which holds the queue of idle items, the count of
     * items handed out, and maxSize.
     */
    public final SparseArray buckets;
    /**
     * Compares items by reference, not equals, so two byte arrays with equal contents are still
     * tracked as separate items.
     */
    public final Set inUse;
    /**
     * Counts idle pooled items: capacity holds their total bytes and remaining holds how many
     * there are.
     */
    public final CountingBuffer freeCounter;
    /**
     * Same bookkeeping as freeCounter, but for items currently handed out by get.
     */
    public final CountingBuffer usedCounter;
    /**
     * When true, get skips both the over-budget assertion and the maxSize/sizeBudget allocation
     * checks.
     */
    public boolean unbounded;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so end must not be less than start.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds one empty Bucket per entry of config.bucketSizes, with the key as item size and the
     * value as the bucket's maxSize.
     */
    public BasePool(PoolParams mParams, PoolSizeConfig mConfig, ItemAllocator mAllocator) {
        super();
        Checks.checkNotNull(mParams);
        this.params = mParams;
        Checks.checkNotNull(mConfig);
        this.config = mConfig;
        Checks.checkNotNull(mAllocator);
        this.allocator = mAllocator;
        this.buckets = ExceptionFactory2.newSparseArray();
        SparseIntArray inUseCounts = new SparseIntArray(0);
        synchronized (this) {
            SparseArray bucketArray = this.buckets;
            bucketArray.clear();
            SparseIntArray allocatedBuckets = this.config.bucketSizes;
            for (int i = 0; i < allocatedBuckets.size(); i++) {
                int size = allocatedBuckets.keyAt(i);
                int maxLength = allocatedBuckets.valueAt(i);
                // inUseCounts is empty, so this lookup always yields 0 and every bucket starts
                // with nothing handed out.
                int allocated = inUseCounts.get(size, 0);
                bucketArray.put(size, new Bucket(size, maxLength, allocated));
            }
        }
        this.inUse = Collections.newSetFromMap(new IdentityHashMap<>());
        this.freeCounter = new CountingBuffer(0);
        this.usedCounter = new CountingBuffer(0);
    }

    public BasePool(PoolParams mParams, PoolSizeConfig mConfig, ItemAllocator mAllocator, boolean mUnbounded) {
        this(mParams, mConfig, mAllocator);
        this.unbounded = mUnbounded;
    }

    /**
     * Works out the byte size used as the bucket key. A closeable pool asks the value itself, a
     * byte array pool uses the array length, and every other pool treats the value as a Bitmap.
     */
    public int sizeOf(Object v) {
        if (this instanceof CloseableBucketPool) {
            CloseableValue closeable = (CloseableValue) v;
            Checks.checkNotNull(closeable);
            return closeable.sizeInBytes();
        }
        if (this instanceof ByteArrayPool) {
            byte[] bytes = (byte[]) v;
            SharedChecks.checkOffset(bytes, 0);
            return bytes.length;
        }
        Bitmap bitmap = (Bitmap) v;
        Checks.checkNotNull(bitmap);
        return bitmap.getAllocationByteCount();
    }

    /**
     * Creates an item of v bytes.
     */
    public Object createItem(int v) {
        if (this instanceof ByteArrayPool) {
            return new byte[v];
        } else if (this instanceof BitmapPool) {
            // A 1-pixel-wide RGB_565 bitmap takes 2 bytes per pixel, so its height is v / 2. For
            // example, v = 100 gives a 1x50 bitmap of 100 bytes.
            return Bitmap.createBitmap(1, Errors.roundToInt(v / 2.0), Bitmap.Config.RGB_565);
        } else {
            return new ByteArrayBuffer(v);
        }
    }

    /**
     * Takes one idle item from the bucket. allocated rises only when an item was actually taken,
     * so an empty queue returns null and changes no counts.
     */
    public Object pollFromBucket(Bucket v) {
        synchronized (this) {
            Object buf = v.queue.poll();
            if (buf != null) {
                v.allocated += 1;
            }
            return buf;
        }
    }

    /**
     * Discards idle items until the total of used and free bytes is at most v, or until no idle
     * items are left.
     */
    public void trimToSize(int v) {
        synchronized (this) {
            CountingBuffer counter = this.freeCounter;
            // Only free bytes can be discarded, hence the min. For example, with used 600, free
            // 300 and v 500, this is min(400, 300) = 300.
            int bytesToVaporize = Math.min((this.usedCounter.capacity + counter.capacity) - v, counter.capacity);
            if (bytesToVaporize > 0) {
                int index = 0;
                // Walks the buckets in SparseArray key order, which is ascending item size,
                // draining each queue in turn. Freeing a whole item can overshoot the target: a
                // need of 100 bytes in a 256-byte bucket frees 256.
                while (index < this.buckets.size() && bytesToVaporize > 0) {
                    Bucket bucket = (Bucket) this.buckets.valueAt(index);
                    Checks.checkNotNull(bucket);
                    do {
                        Object currentValue = bucket.queue.poll();
                        if (currentValue == null) {
                            break;
                        }
                        this.freeItem(currentValue);
                        bytesToVaporize -= bucket.itemSize;
                        // allocated is left alone because queued items are not counted there, only
                        // handed-out ones.
                        counter.take(bucket.itemSize);
                    } while (bytesToVaporize > 0);
                    index += 1;
                }
            }
        }
    }

    /**
     * Closes closeable values and recycles bitmaps. Byte arrays need no release step and are
     * simply dropped.
     */
    public void freeItem(Object v) {
        if (this instanceof CloseableBucketPool) {
            CloseableValue closeable = (CloseableValue) v;
            Checks.checkNotNull(closeable);
            closeable.close();
        } else if (!(this instanceof ByteArrayPool)) {
            Bitmap bitmap = (Bitmap) v;
            Checks.checkNotNull(bitmap);
            bitmap.recycle();
        }
    }

    /**
     * Compares the combined bytes of handed-out and idle items with config.sizeBudget.
     */
    public boolean isOverBudget() {
        boolean v1;
        synchronized (this) {
            v1 = ArrayFillNeg.exceeds(this.usedCounter.capacity + this.freeCounter.capacity, this.config.sizeBudget);
        }
        return v1;
    }

    @Override
    public void release(Object v) {
        Checks.checkNotNull(v);
        // The size is computed before taking the lock and selects the bucket the item belongs to.
        int size = this.sizeOf(v);
        synchronized (this) {
            Bucket bucket = (Bucket) this.buckets.get(size);
            // Only items this pool handed out and has not yet taken back are returned to a bucket.
            // A second release of the same item falls into the else branch.
            if (this.inUse.remove(v)) {
                if (bucket != null) {
                    int allocated = bucket.allocated;
                    Queue freeList = bucket.queue;
                    // allocated still includes this item. For example, with maxSize 4, 2 handed
                    // out and 2 queued, 4 <= 4 lets it be kept.
                    if (allocated + freeList.size() <= bucket.maxSize && !this.isOverBudget()) {
                        boolean isValidValue;
                        if (this instanceof CloseableBucketPool) {
                            CloseableValue closeable = (CloseableValue) v;
                            Checks.checkNotNull(closeable);
                            isValidValue = !closeable.isClosed();
                        } else if (this instanceof BitmapPool) {
                            Bitmap bitmap = (Bitmap) v;
                            Checks.checkNotNull(bitmap);
                            // A recycled or immutable bitmap cannot be reused, so it is destroyed
                            // instead of queued.
                            isValidValue = !bitmap.isRecycled() && bitmap.isMutable();
                        } else {
                            Checks.checkNotNull(v);
                            isValidValue = true;
                        }
                        if (isValidValue) {
                            Checks.checkNotNull(v);
                            allocated = bucket.allocated;
                            // An item is queued only while the bucket shows at least one
                            // handed-out item; at zero, the item is logged instead.
                            if (allocated > 0) {
                                bucket.allocated = allocated - 1;
                                freeList.add(v);
                            } else {
                                Object[] args = {v};
                                String logTag = decode(60, 66, 2648);
                                String format = decode(66, 113, 6315);
                                LogSink logger = FailureLogger.logger;
                                if (ArrayUtil.isLoggingEnabled(logger)) {
                                    logger.log(logTag, ArrayUtil.format(format, args));
                                }
                            }

                            // Moves size bytes from the in-use counter to the free counter and
                            // counts one more idle item.
                            CountingBuffer counter = this.freeCounter;
                            counter.remaining += 1;
                            counter.capacity += size;
                            this.usedCounter.take(size);
                            return;
                        }
                    }
                    // The item is not kept, but it was handed out, so allocated must be positive
                    // before it is lowered.
                    allocated = bucket.allocated;
                    Checks.checkState(SharedHelpers.isPositive(allocated));
                    bucket.allocated = allocated - 1;
                }
                // Reached both when no bucket matches this size and when a bucketed item was
                // rejected.
                this.freeItem(v);
                this.usedCounter.take(size);
            } else {
                // Unknown or already-released item: its identity hash and size are logged, and it
                // is still destroyed.
                Class poolTag = this.tag;
                String format = decode(0, 60, 7057);
                Object[] args = new Object[2];
                SharedHelpers.putFirst(args, System.identityHashCode(v));
                SharedHelpers.putSecond(args, size);
                LogSink logger = FailureLogger.logger;
                if (ArrayUtil.isLoggingEnabled(logger)) {
                    logger.log(poolTag.getSimpleName(), ArrayUtil.format(format, args));
                }
                this.freeItem(v);
            }
        }
    }

    @Override
    public Object get(int v) {
        boolean isUnbounded;
        synchronized (this) {
            isUnbounded = this.unbounded;
            if (!isUnbounded) {
                // Unless unbounded, being over budget while idle bytes still exist breaks an
                // invariant, because trimming should already have discarded them.
                Checks.checkState(!this.isOverBudget() || this.freeCounter.capacity == 0);
            }
        }

        // Bitmap pools use v as is. The other two pool types round up to the first entry in
        // bucketSizes that is at least v; if no entry fits, v is kept and no bucket matches.
        int bucketedSize = v;
        if (this instanceof CloseableBucketPool) {
            if (v <= 0) {
                throw new InvalidSizeException(Integer.valueOf(v));
            }
            // For example, with bucketSizes {1024, 4096} and v = 2000, bucketedSize becomes 4096.
            for (int bucketSize : ((CloseableBucketPool) this).bucketSizes) {
                if (bucketSize >= v) {
                    bucketedSize = bucketSize;
                    break;
                }
            }
        } else if (this instanceof ByteArrayPool) {
            if (v <= 0) {
                throw new InvalidSizeException(Integer.valueOf(v));
            }
            for (int bucketSize : ((ByteArrayPool) this).bucketSizes) {
                if (bucketSize >= v) {
                    bucketedSize = bucketSize;
                    break;
                }
            }
        }

        synchronized (this) {
            Bucket bucket = (Bucket) this.buckets.get(bucketedSize);
            if (bucket != null) {
                Object value = this.pollFromBucket(bucket);
                if (value != null) {
                    // The reused item must not already be marked as handed out.
                    Checks.checkState(this.inUse.add(value));
                    int valueSize = this.sizeOf(value);
                    CountingBuffer counter = this.usedCounter;
                    counter.remaining += 1;
                    counter.capacity += valueSize;
                    this.freeCounter.take(valueSize);
                    return value;
                }
            }

            boolean canAllocate;
            if (isUnbounded) {
                canAllocate = true;
            } else {
                // The request must fit under maxSize on top of the used bytes. If it also overruns
                // the sizeBudget headroom, idle items are trimmed to make room, and the total is
                // checked again.
                int maxSize = this.config.maxSize;
                int usedBytes = this.usedCounter.capacity;
                if (bucketedSize > maxSize - usedBytes) {
                    canAllocate = false;
                } else {
                    int sizeBudget = this.config.sizeBudget;
                    // For example, with maxSize 1000, sizeBudget 800, used 300, free 400 and a
                    // request of 200: 200 > 800 - 700, so the pool trims to 600, which frees at
                    // least 100 idle bytes before the recheck.
                    if (bucketedSize > sizeBudget - (usedBytes + this.freeCounter.capacity)) {
                        this.trimToSize(sizeBudget - bucketedSize);
                    }
                    canAllocate = bucketedSize <= maxSize - (this.usedCounter.capacity + this.freeCounter.capacity);
                }
            }
            if (!canAllocate) {
                // The exception carries the limit, the current used and free bytes, and the
                // requested size.
                throw new PoolLimitException(this.config.maxSize, this.usedCounter.capacity, this.freeCounter.capacity, bucketedSize);
            }

            // The bytes and bucket count are reserved before the item is created, so concurrent
            // callers see the space as taken while creation runs outside the lock.
            CountingBuffer counter = this.usedCounter;
            counter.remaining += 1;
            counter.capacity += bucketedSize;
            if (bucket != null) {
                bucket.allocated += 1;
            }
        }

        Object value;
        try {
            // Created without holding the lock, so a slow allocation does not block other pool
            // calls.
            value = this.createItem(bucketedSize);
        } catch (Throwable e) {
            // Undoes the reservation made above so the counters match the items that actually
            // exist.
            synchronized (this) {
                this.usedCounter.take(bucketedSize);
                Bucket bucket = (Bucket) this.buckets.get(bucketedSize);
                if (bucket != null) {
                    int allocated = bucket.allocated;
                    Checks.checkState(SharedHelpers.isPositive(allocated));
                    bucket.allocated = allocated - 1;
                }
            }
            // Only unchecked throwables are propagated.
            if (Error.class.isInstance(e)) {
                throw Error.class.cast(e);
            }
            if (RuntimeException.class.isInstance(e)) {
                throw RuntimeException.class.cast(e);
            }
            value = null;
        }
        synchronized (this) {
            // Registers the new item as handed out, then trims idle items if the new bytes pushed
            // the total over sizeBudget.
            Checks.checkState(this.inUse.add(value));
            if (this.isOverBudget()) {
                this.trimToSize(this.config.sizeBudget);
            }
        }
        return value;
    }
}
