package app.media;

/**
 * Shared int pairs.
 */
public final class IntPairs {
    /** Nothing consumed at no cost. */
    public static final FuzzyMatchCell EMPTY = new FuzzyMatchCell(0, 0);

    private IntPairs() {
    }
}
