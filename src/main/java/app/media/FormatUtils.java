package app.media;

/**
 * Closes the text of the generated toString methods: the last field, then ')'.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String appendIntAndClose(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendAndClose(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }
}
