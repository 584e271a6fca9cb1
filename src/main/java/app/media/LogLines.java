package app.media;

/**
 * Multi-line log texts built line by line.
 */
public final class LogLines {
    private LogLines() {
    }

    /** Starts the text with its heading line; the separator that ends each line is handed back. */
    public static char begin(String heading, StringBuilder text) {
        text.append(heading).append('\n');
        return '\n';
    }
}
