package app.media;

import kotlin.Lazy;

/**
 * The response cache of a link's pages (a ContainerK of PageEntry by key, made on first use) and the reporter
 * it tells of lookups that fail.
 */
public final class CacheHolder {
    public final Lazy cache;
    public final Reporter reporter;

    public CacheHolder(Lazy cache, Reporter reporter) {
        this.cache = cache;
        this.reporter = reporter;
    }

    /** Told of an event by its name, under a name, and whether it passed. */
    public interface Reporter {
        void report(String event, String name, boolean passed);
    }
}
