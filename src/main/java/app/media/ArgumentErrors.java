package app.media;

/**
 * Makes the IllegalArgumentExceptions whose message is built up in a caller's builder.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {}

    /** The message is the builder's text, then label, then value. */
    public static IllegalArgumentException newIllegalArgument(String label, StringBuilder builder, int value) {
        return new IllegalArgumentException(SharedHelpers.appendInt(label, builder, value));
    }
}
