package app.media;

/**
 * A cache of resolved results, by their key; its one holder (FeatureSetResolver) keeps it but puts nothing in it.
 */
public final class LookupCache {
    public LookupCache(int kind) {
    }
}
