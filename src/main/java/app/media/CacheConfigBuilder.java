package app.media;

/**
 * Mutable fields for a CacheConfig. A trim size left unset takes the max size, and a threshold
 * left unset takes the trim size, as the fixed configs that repeat one size in all three places.
 */
public final class CacheConfigBuilder {
    public boolean enabled;
    public long maxBytes;
    public long trimBytes = -1;
    public long trimThresholdBytes = -1;
    public int maxEntries;

    public CacheConfig build() {
        long trim = trimBytes < 0 ? maxBytes : trimBytes;
        long threshold = trimThresholdBytes < 0 ? trim : trimThresholdBytes;
        return new CacheConfig(maxBytes, trim, threshold, false, enabled, maxEntries);
    }
}
