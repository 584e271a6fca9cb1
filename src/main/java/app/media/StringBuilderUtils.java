package app.media;

/** The text that a builder holds. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String asString(StringBuilder builder) {
        return builder.toString();
    }
}
