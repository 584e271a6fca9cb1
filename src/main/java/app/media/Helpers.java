package app.media;

/**
 * Small shared helpers.
 */
public final class Helpers {
    private Helpers() {}

    /** The character after the one at index. */
    public static char charAfter(String text, int index) {
        return text.charAt(index + 1);
    }
}
