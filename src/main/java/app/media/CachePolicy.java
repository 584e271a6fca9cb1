package app.media;

/**
 * The endpoint that a key or an image source is bound to.
 */
public final class CachePolicy {
}
