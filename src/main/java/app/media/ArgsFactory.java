package app.media;

/**
 * Format argument arrays of the renderer's log messages.
 */
public final class ArgsFactory {
    private ArgsFactory() {
    }

    public static Object[] newArgs() {
        return new Object[4];
    }
}
