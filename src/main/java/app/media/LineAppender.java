package app.media;

/**
 * Ends a line of a multi-line log text with its value and adds it to the text.
 */
public final class LineAppender {
    private LineAppender() {
    }

    /** Adds the line, ended by the value, to the text; the next line's builder is handed back (CommonHelpers.endLineAndStart). */
    public static StringBuilder appendValueAndNext(String value, StringBuilder line, StringBuilder text, char separator) {
        return CommonHelpers.endLineAndStart(value, line, text, separator);
    }

    /** Adds the line, ended by the value, to the text (CommonHelpers.endLine). */
    public static void appendValue(String value, StringBuilder line, StringBuilder text, char separator) {
        CommonHelpers.endLine(value, line, text, separator);
    }
}
