package app.media;

import android.graphics.Bitmap;

/**
 * Builds a Flag, the options of an image decode; starts from no size limit, no downscale and ARGB_8888.
 */
public final class FlagBuilder {
    public int maxBitmapSize = Integer.MAX_VALUE;
    public boolean allowDownscale;
    public Bitmap.Config decodeConfig = Bitmap.Config.ARGB_8888;
    public Bitmap.Config outputConfig = Bitmap.Config.ARGB_8888;
}
