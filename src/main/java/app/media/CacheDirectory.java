package app.media;

/** The cache directory a service binding pairs with its list kind. */
public interface CacheDirectory {
}
