package app.media;

/**
 * Closes the text of the generated toString methods: the last field, then ')'.
 */
public final class ToStringSupport {
    private ToStringSupport() {
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static String finish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }
}
