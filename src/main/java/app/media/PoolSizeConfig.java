package app.media;

import android.util.SparseIntArray;

/**
 * A pool's sizes: the most bytes it may hand out and keep, the bytes it trims its idle items down to, and its
 * buckets, each item size with the most items of that size it keeps.
 */
public class PoolSizeConfig {
    public final int maxSize;
    public final int sizeBudget;
    public final SparseIntArray bucketSizes;

    public PoolSizeConfig(int maxSize, int sizeBudget, SparseIntArray bucketSizes) {
        this.maxSize = maxSize;
        this.sizeBudget = sizeBudget;
        this.bucketSizes = bucketSizes;
    }
}
