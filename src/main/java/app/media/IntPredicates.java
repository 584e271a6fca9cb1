package app.media;

/**
 * Tests on the result of comparing two condition values: zero when they are equal.
 */
public final class IntPredicates {
    private IntPredicates() {}

    /** Whether the compared values differ. */
    public static boolean isTruthy(int value) {
        return value != 0;
    }

    /** Whether the compared values are equal. */
    public static boolean isZero(int value) {
        return value == 0;
    }
}
