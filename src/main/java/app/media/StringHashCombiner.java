package app.media;

/**
 * Folds the last field into a generated hashCode.
 */
public final class StringHashCombiner {
    private StringHashCombiner() {
    }

    /** The hash so far plus the string's hash (0 for null). */
    public static int addLastHash(String value, int hash) {
        return hash + (value == null ? 0 : value.hashCode());
    }
}
