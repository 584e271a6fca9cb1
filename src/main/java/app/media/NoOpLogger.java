package app.media;

/**
 * The compatibility layer below API level 19 when its system property is not set: it does nothing.
 */
public final class NoOpLogger extends SdkCompat {
    public NoOpLogger() {
    }
}
