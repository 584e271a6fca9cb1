package app.media;

/**
 * Endings of the generated toString methods: the last value and the closing parenthesis.
 */
public final class StringBuilderEnd {
    private StringBuilderEnd() {
    }

    public static String finishWithObject(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }
}
