package app.media;

/**
 * A reference to the preference files that a component reads, through the store that opens them.
 */
public final class PrefsRef {
    public final CacheMap store;

    public PrefsRef(CacheMap store) {
        this.store = store;
    }
}
