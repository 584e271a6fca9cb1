package app.media;

/**
 * An image request's result, the owner that a layout key pairs with its bounds.
 */
public final class ImageResult {
}
