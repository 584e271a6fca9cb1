package app.media;

/**
 * Appends text to the builders of the generated toString methods.
 */
public final class TextAppender {
    private TextAppender() {
    }

    public static void appendText(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static void append(StringBuilder builder, String text) {
        builder.append(text);
    }
}
