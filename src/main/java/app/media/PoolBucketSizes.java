package app.media;

import android.util.SparseIntArray;

/**
 * A pool's bucket sizes in rising order, the sizes that a request is rounded up to.
 */
public final class PoolBucketSizes {
    private PoolBucketSizes() {
    }

    public static int[] of(PoolSizeConfig config) {
        SparseIntArray sizes = config.bucketSizes;
        int[] result = new int[sizes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = sizes.keyAt(i);
        }
        return result;
    }
}
