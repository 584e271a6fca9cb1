package app.media;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Builds ImageOptions: starts from a copy of given options, whose parts are then set one by one.
 */
public final class ImageOptionsBuilder {
    public ScaleMode scaleMode;
    public Drawable placeholder;
    public ColorStateList placeholderTint;
    public int placeholderRes;
    public ImageTransform transform;
    public FloatArrayHolder matrix;
    public int flags;
    public ColorFilter colorFilter;
    public Pipeline pipeline;
    public boolean resizeToBounds;
    public boolean keepAspectRatio;
    public boolean scaleToFit;
    public TargetSize targetSize;
    public boolean stopAnimation;

    /** A builder of the defaults: centre-cropped, with nothing else set. */
    public ImageOptionsBuilder() {
        this.scaleMode = ScaleMode.SIX;
    }

    public ImageOptionsBuilder(ImageOptions options) {
        this.scaleMode = options.scaleMode;
        this.placeholder = options.placeholder;
        this.placeholderTint = options.placeholderTint;
        this.placeholderRes = options.placeholderRes;
        this.transform = options.transform;
        this.matrix = options.matrix;
        this.flags = options.flags;
        this.colorFilter = options.colorFilter;
        this.pipeline = options.pipeline;
        this.resizeToBounds = options.resizeToBounds;
        this.keepAspectRatio = options.keepAspectRatio;
        this.scaleToFit = options.scaleToFit;
        this.targetSize = options.targetSize;
        this.stopAnimation = options.stopAnimation;
    }
}
