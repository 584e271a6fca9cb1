package app.media;

/** Ends the toString text of value classes. */
public final class StringToStrings {
    private StringToStrings() {
    }

    /** Appends the last field's text and the closing parenthesis. */
    public static String closeWithString(String text, StringBuilder builder) {
        return builder.append(text).append(')').toString();
    }
}
