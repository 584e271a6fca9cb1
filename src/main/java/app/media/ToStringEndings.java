package app.media;

/**
 * toString endings of the media code's value classes: a primitive last field and the closing parenthesis.
 */
public final class ToStringEndings {
    private ToStringEndings() {
    }

    public static String finishWithBoolean(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithLong(StringBuilder builder, long value) {
        return builder.append(value).append(')').toString();
    }
}
