package app.media;

/**
 * toString endings of the media code's value classes: the last field and the closing parenthesis.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String closeWithObject(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String closeWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWith(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }
}
