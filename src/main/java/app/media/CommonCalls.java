package app.media;

/**
 * Shared helpers: new message builders.
 */
public final class CommonCalls {
    private CommonCalls() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
}
