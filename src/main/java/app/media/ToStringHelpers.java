package app.media;

/**
 * Ending of a generated toString: the last value and the closing parenthesis.
 */
public final class ToStringHelpers {
    private ToStringHelpers() {
    }

    public static String finish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishInt(StringBuilder builder, int value) {
        return BuilderUtil.finishWithInt(builder, value);
    }
}
