package app.media;

/**
 * Shared int pairs.
 */
public final class IntPairs {
    /** Nothing consumed at no cost. */
    public static final IntPair3 EMPTY = new IntPair3(0, 0);

    private IntPairs() {
    }
}
