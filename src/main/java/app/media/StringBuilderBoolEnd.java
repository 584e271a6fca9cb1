package app.media;

/**
 * Ending of the generated toString methods whose last field is a boolean.
 */
public final class StringBuilderBoolEnd {
    private StringBuilderBoolEnd() {
    }

    public static String finishWithBoolean(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }
}
