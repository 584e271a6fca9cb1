package app.media;

/**
 * A pool of closeable buffers (ByteArrayBuffer), each request rounded up to a bucket size.
 */
public class CloseableBucketPool extends BasePool {
    public final int[] bucketSizes;

    public CloseableBucketPool(PoolParams params, PoolSizeConfig config, ItemAllocator allocator) {
        super(params, config, allocator);
        this.bucketSizes = PoolBucketSizes.of(config);
    }
}
