package app.media;

/** Index arithmetic on strings. */
public final class StringIndex {
    private StringIndex() {
    }

    /** The index that lies count characters before the end of the text. */
    public static int lengthMinus(String text, int count) {
        return text.length() - count;
    }
}
