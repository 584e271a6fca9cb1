package app.media;

/**
 * String steps of the generated hashCode and toString methods.
 */
public final class StringSupport {
    private StringSupport() {
    }

    /** The string's hash, or 0 for null. */
    public static int hashOf(String value) {
        return value == null ? 0 : value.hashCode();
    }

    /** Appends the last value and ')' and returns the text. */
    public static String finish(String value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }
}
