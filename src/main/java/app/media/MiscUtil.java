package app.media;

/** Argument checks, and filling an argument array. */
public final class MiscUtil {
    private MiscUtil() {
    }

    /** Neither argument may be null. */
    public static void checkNotNullPair(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException();
        }
    }

    /** Puts first at arguments[firstIndex] and second at arguments[secondIndex]. */
    public static void putIntegers(Object[] arguments, int first, int firstIndex, int second, int secondIndex) {
        arguments[firstIndex] = first;
        arguments[secondIndex] = second;
    }
}
