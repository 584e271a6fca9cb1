package app.media;

/**
 * A pool of mutable bitmaps, each about as many bytes as the size asked for.
 */
public class BitmapPool extends BasePool {
    public BitmapPool(PoolParams params, PoolSizeConfig config, ItemAllocator allocator) {
        super(params, config, allocator);
    }

    public BitmapPool(PoolParams params, PoolSizeConfig config, ItemAllocator allocator, boolean unbounded) {
        super(params, config, allocator, unbounded);
    }
}
