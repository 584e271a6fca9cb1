package app.media;

/**
 * Steps through ranges.
 */
public final class Ranges {
    private Ranges() {
    }

    /** The range's ints, step apart, from its first. */
    public static IndexProgression stepBy(IndexProgression range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new IndexProgression(range.first, range.last, range.step > 0 ? step : -step);
    }

    /** The ints from start up to end, end left out. */
    public static IntRange range(int start, int end) {
        return new IntRange(start, end - 1);
    }
}
