package app.media;

import android.content.res.Resources;

import java.util.Map;

/**
 * An image request's result, the owner that a layout key pairs with its bounds: the resources it is shown
 * with, its options, its source and its extras.
 */
public final class ImageResult {
    public final Resources resources;
    public final ImageOptions options;
    public final ImageUri source;
    public final Map extras;
    /** The image it asks for, with its metadata once known. */
    public final RequestedImage image = new RequestedImage();

    public ImageResult(Resources resources, ImageOptions options, ImageUri source, Map extras) {
        this.resources = resources;
        this.options = options;
        this.source = source;
        this.extras = extras;
    }
}
