package app.media;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A request to show an image in a view: how it is scaled, the placeholder shown until it loads,
 * the transformation and matrix applied to it, its flags and its colour filter. Unset parts are
 * null (flags 0); ScaleTypeDrawableFactory turns it into ImageOptions.
 */
public final class ImageRequest {
    public final ImageView.ScaleType scaleType;
    public final Drawable placeholder;
    public final ImageTransform transform;
    public final FloatArrayHolder matrix;
    public final int flags;
    public final ColorFilter colorFilter;

    public ImageRequest(ImageView.ScaleType scaleType, Drawable placeholder, ImageTransform transform,
                        FloatArrayHolder matrix, int flags, ColorFilter colorFilter) {
        this.scaleType = scaleType;
        this.placeholder = placeholder;
        this.transform = transform;
        this.matrix = matrix;
        this.flags = flags;
        this.colorFilter = colorFilter;
    }
}
