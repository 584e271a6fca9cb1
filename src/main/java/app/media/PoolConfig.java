package app.media;

/**
 * What a pool factory builds its bitmap pool from: the pool's params, its bucket sizes and what its items are
 * counted against (as BasePool takes them).
 */
public class PoolConfig {
    public final PoolParams trimRegistry;
    public final PoolSizeConfig poolParams;
    public final ItemAllocator statsTracker;

    public PoolConfig(PoolParams trimRegistry, PoolSizeConfig poolParams, ItemAllocator statsTracker) {
        this.trimRegistry = trimRegistry;
        this.poolParams = poolParams;
        this.statsTracker = statsTracker;
    }
}
