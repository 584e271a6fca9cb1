package app.media;

/**
 * Cuts text.
 */
public final class Substrings {
    private Substrings() {}

    /** The characters of text from start up to end. */
    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }

    /** The characters of text before end. */
    public static String leadingPart(String text, int end) {
        return text.substring(0, end);
    }
}
