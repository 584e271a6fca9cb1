package app.media;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A request to show an image in a view: how it is scaled, the placeholder shown until it loads,
 * the transformation and matrix applied to it, its flags and its colour filter. Unset parts are
 * null (flags 0); ScaleTypeDrawableFactory turns it into ImageOptions. Also an image load that an
 * ImageResolver starts: the cache and pipeline it loads with, and then its bitmap or its failure.
 */
public final class ImageRequest {
    public final ImageView.ScaleType scaleType;
    public final Drawable placeholder;
    public final ImageTransform transform;
    public final FloatArrayHolder matrix;
    public final int flags;
    public final ColorFilter colorFilter;
    public final BitmapCache decoder;
    public final Pipeline pipeline;
    public Bitmap bitmap;
    public boolean failed;

    public ImageRequest(ImageView.ScaleType scaleType, Drawable placeholder, ImageTransform transform,
                        FloatArrayHolder matrix, int flags, ColorFilter colorFilter) {
        this.scaleType = scaleType;
        this.placeholder = placeholder;
        this.transform = transform;
        this.matrix = matrix;
        this.flags = flags;
        this.colorFilter = colorFilter;
        this.decoder = null;
        this.pipeline = null;
    }

    public ImageRequest(BitmapCache decoder, Pipeline pipeline) {
        this.scaleType = null;
        this.placeholder = null;
        this.transform = null;
        this.matrix = null;
        this.flags = 0;
        this.colorFilter = null;
        this.decoder = decoder;
        this.pipeline = pipeline;
    }

    /** The load gave the bitmap. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The load gave nothing. */
    public void setFailed() {
        this.failed = true;
    }
}
