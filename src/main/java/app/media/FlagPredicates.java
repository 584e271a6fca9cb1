package app.media;

/**
 * Tests of a comparison's result (ValueUtils.compareValues): 0 when the two values are equal.
 */
public final class FlagPredicates {
    private FlagPredicates() {
    }

    /** The compared values are equal. */
    public static boolean hasFlag(int comparison) {
        return comparison == 0;
    }

    /** The compared values differ. */
    public static boolean lacksFlag(int comparison) {
        return comparison != 0;
    }
}
