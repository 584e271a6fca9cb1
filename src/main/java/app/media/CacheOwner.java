package app.media;

/**
 * The owner of a file-backed log: the one its segments belong to.
 */
public class CacheOwner {
}
