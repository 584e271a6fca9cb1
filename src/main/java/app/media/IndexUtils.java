package app.media;

/** Index helpers for text. */
public final class IndexUtils {
    private IndexUtils() {
    }

    /** The index that lies count characters before the end of the text (count 1: its last character). */
    public static int lengthMinus(CharSequence text, int count) {
        return text.length() - count;
    }
}
