package app.media;

/** Field-by-field hash codes with strings. */
public final class StringHashes {
    private StringHashes() {
    }

    /** The hash so far plus the string's hash (0 for null). */
    public static int hashAppend(String text, int hash) {
        return hash + (text == null ? 0 : text.hashCode());
    }

    /** The string's hash, 0 for null. */
    public static int hashOf(String text) {
        return text == null ? 0 : text.hashCode();
    }

    /** Steps the hash so far and adds the string's hash (0 for null). */
    public static int mixIn(String text, int hash) {
        return hash * 31 + hashOf(text);
    }
}
