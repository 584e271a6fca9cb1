package app.media;

/**
 * The compatibility layer on API level 19 and later, where the platform does the work itself.
 */
public final class ModernLogger extends SdkCompat {
    public ModernLogger(int unused) {
    }
}
