package app.media;

/** Number parsing of parts of a string. */
public final class ParseUtils {
    private ParseUtils() {
    }

    /** The int written in the text from start up to end (exclusive). */
    public static int parseIntRange(String text, int start, int end) {
        return Integer.parseInt(text.substring(start, end));
    }
}
