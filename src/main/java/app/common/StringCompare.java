package app.common;

/**
 * Compares strings that may be null.
 */
public final class StringCompare {
    private StringCompare() {}

    /** Two nulls are equal; a null and a string are not. */
    public static boolean textEquals(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
