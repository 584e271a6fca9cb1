package app.media;

/** Text comparisons. */
public final class TextCompare {
    private TextCompare() {
    }

    /** Whether the text begins with the prefix. */
    public static boolean matches(String prefix, String text) {
        return text.startsWith(prefix);
    }
}
