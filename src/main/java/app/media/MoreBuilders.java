package app.media;

/**
 * Text building steps of the generated toString methods.
 */
public final class MoreBuilders {
    private MoreBuilders() {
    }

    /** Appends the last value and the closing parenthesis, and returns the text. */
    public static String toStringWithObject(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }
}
