package app.media;

/**
 * Exceptions of the host's message routing.
 */
public final class RouterMessageHandler {
    private RouterMessageHandler() {
    }

    /** An IllegalStateException whose message is the builder's text followed by the given text. */
    public static IllegalStateException buildException(String text, StringBuilder builder) {
        return BuilderUtil.buildException(text, builder);
    }
}
