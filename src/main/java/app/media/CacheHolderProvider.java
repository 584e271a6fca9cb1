package app.media;

/**
 * Supplies a cache object (a file, a stash, a source factory) when asked.
 */
public interface CacheHolderProvider {
    Object get();
}
