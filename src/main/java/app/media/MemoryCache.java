package app.media;

/**
 * A memory cache of the image pipeline that counts its entries against the sizes its params allow.
 */
public interface MemoryCache {
}
