package app.media;

/**
 * What a bitmap load runs against: the holder of the Context that named resources are looked up
 * in, and the stream cache that cached content is read from (none when null).
 */
public final class MediaContext {
    public final AppHolder resourceHolder;
    private final StreamCache cache;

    public MediaContext(AppHolder resourceHolder, StreamCache cache) {
        this.resourceHolder = resourceHolder;
        this.cache = cache;
    }

    public StreamCache getCache() {
        return this.cache;
    }
}
