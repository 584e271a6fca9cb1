package app.media;

/** The end of a to-string builder whose last value is a float. */
public final class FloatText {
    private FloatText() {
    }

    /** Appends the float and the closing parenthesis, and gives the text. */
    public static String finish(StringBuilder builder, float value) {
        return builder.append(value).append(')').toString();
    }
}
