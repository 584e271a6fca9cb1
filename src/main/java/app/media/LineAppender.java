package app.media;

/**
 * Ends a line of a multi-line log text with its value and adds it to the text.
 */
public final class LineAppender {
    private LineAppender() {
    }

    /** Adds the line, ended by the value, to the text; the next line's builder is handed back. */
    public static StringBuilder appendValueAndNext(String value, StringBuilder line, StringBuilder text, char separator) {
        appendValue(value, line, text, separator);
        return new StringBuilder();
    }

    /** Adds the line, ended by the value, to the text. */
    public static void appendValue(String value, StringBuilder line, StringBuilder text, char separator) {
        line.append(value);
        text.append((CharSequence) line).append(separator);
    }
}
