package app.media;

/**
 * String piece helpers.
 */
public final class ExceptionFactory2Holder {
    private ExceptionFactory2Holder() {}

    /** The text after the character at index. */
    public static String substringFrom(int index, String text) {
        return text.substring(index + 1);
    }

    public static StringBuilder appendPart(StringBuilder builder, String[] parts, int index) {
        return builder.append(parts[index]);
    }

    public static StringBuilder newBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    /** The character after the one at index. */
    public static char charAfter(String text, int index) {
        return text.charAt(index + 1);
    }
}
