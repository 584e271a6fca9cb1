package app.media;

/**
 * Debug switches of the declarative UI code; both are off in a release build.
 */
public final class DebugFlags {
    public static boolean enabled = false;
    public static boolean debugMode = false;

    private DebugFlags() {
    }
}
