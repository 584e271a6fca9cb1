package app.media;

/**
 * Text-building helpers of the generated toString methods. A toString that ends with a field
 * closes the text with ')'.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String appendAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendAndFinish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendObjectAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithValue(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    /** The builder's text followed by the number. */
    public static String appendToString(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    /** The length of the value's text. */
    public static int lengthOf(Object value) {
        return String.valueOf(value).length();
    }

    public static void appendText(StringBuilder builder, String text) {
        builder.append(text);
    }
}
