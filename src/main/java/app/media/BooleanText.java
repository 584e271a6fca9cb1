package app.media;

/**
 * The end of a data object's text: its last field, a boolean, then the closing parenthesis.
 */
public final class BooleanText {
    private BooleanText() {
    }

    public static String appendAndClose(StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(')');
        return builder.toString();
    }
}
