package app.media;

/** The store of cached codec entries that an export reports on. */
public final class CacheStore {
}
