package app.media;

import android.graphics.Bitmap;

/**
 * Builds the pipeline's bitmap decoder over a pool factory.
 */
public final class DecodeCacheFactory {
    private DecodeCacheFactory() {
    }

    public static DecodeCache create(PoolFactory poolFactory, Bitmap.Config preferredConfig) {
        return new DecodeCache(poolFactory, preferredConfig);
    }
}
