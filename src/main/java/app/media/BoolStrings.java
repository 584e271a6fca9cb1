package app.media;

/**
 * Text-building helpers of the generated toString methods, which close the text with ')'.
 */
public final class BoolStrings {
    private BoolStrings() {
    }

    public static String appendAndClose(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendBooleanToString(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    public static String formatLong(StringBuilder builder, long value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }
}
