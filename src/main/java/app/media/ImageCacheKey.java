package app.media;

/**
 * The key of an encoded image in the image caches; its key string names it in the logs.
 */
public interface ImageCacheKey {
    String getKeyString();
}
