package app.media;

/**
 * The compatibility layer below API level 19, and the one used when picking another fails.
 */
public final class DefaultLogger extends SdkCompat {
    public DefaultLogger(int unused) {
    }
}
