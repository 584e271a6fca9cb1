package app.media;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * How an image is shown in its view: its scale mode, its placeholder (a drawable, or a resource
 * with its tint), the transformation and matrix applied to it, its flags and its colour filter.
 * Immutable; ImageOptionsBuilder makes changed copies.
 */
public final class ImageOptions {
    /** The defaults: centre-cropped, with nothing else set. */
    public static final ImageOptions DEFAULT = new ImageOptions(new ImageOptionsBuilder());

    public final ScaleMode scaleMode;
    public final Drawable placeholder;
    public final ColorStateList placeholderTint;
    public final int placeholderRes;
    public final ImageTransform transform;
    public final FloatArrayHolder matrix;
    public final int flags;
    public final ColorFilter colorFilter;
    /** The pipeline that the loaded image is handed with, or null. */
    public final Pipeline pipeline;
    /** The image is decoded at the size of its view's bounds (with keepAspectRatio, or scaleToFit). */
    public final boolean resizeToBounds;
    public final boolean keepAspectRatio;
    public final boolean scaleToFit;
    /** The size it is decoded at (width, height), or null for its own. */
    public final TargetSize targetSize;
    /** A running animation of the image stops when its view is unbound. */
    public final boolean stopAnimation;

    public ImageOptions(ImageOptionsBuilder builder) {
        this.scaleMode = builder.scaleMode;
        this.placeholder = builder.placeholder;
        this.placeholderTint = builder.placeholderTint;
        this.placeholderRes = builder.placeholderRes;
        this.transform = builder.transform;
        this.matrix = builder.matrix;
        this.flags = builder.flags;
        this.colorFilter = builder.colorFilter;
        this.pipeline = builder.pipeline;
        this.resizeToBounds = builder.resizeToBounds;
        this.keepAspectRatio = builder.keepAspectRatio;
        this.scaleToFit = builder.scaleToFit;
        this.targetSize = builder.targetSize;
        this.stopAnimation = builder.stopAnimation;
    }
}
