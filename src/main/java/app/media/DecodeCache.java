package app.media;

import android.graphics.Bitmap;

/**
 * The pipeline's bitmap decoder: decodes into buffers and bitmaps from the pool factory's pools, in the preferred
 * bitmap config. No compiled caller decodes with it yet.
 */
public class DecodeCache {
    public final PoolFactory poolFactory;
    public final Bitmap.Config preferredConfig;

    public DecodeCache(PoolFactory poolFactory, Bitmap.Config preferredConfig) {
        this.poolFactory = poolFactory;
        this.preferredConfig = preferredConfig;
    }
}
