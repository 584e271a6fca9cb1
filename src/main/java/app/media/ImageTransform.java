package app.media;

/**
 * A transformation that an image request applies to the image it loads (ImageRequest.transform,
 * carried into its ImageOptions).
 */
public interface ImageTransform {
}
