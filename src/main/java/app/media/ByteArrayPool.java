package app.media;

/**
 * A pool of byte arrays, each request rounded up to a bucket size.
 */
public class ByteArrayPool extends BasePool {
    public final int[] bucketSizes;

    public ByteArrayPool(PoolParams params, PoolSizeConfig config, ItemAllocator allocator) {
        super(params, config, allocator);
        this.bucketSizes = PoolBucketSizes.of(config);
    }
}
