package app.media;

/**
 * The ints from first to last, step apart; last is the last one that the steps reach.
 */
public class IndexProgression {
    public final int first;
    public final int last;
    public final int step;

    public IndexProgression(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = lastElement(start, end, step);
        this.step = step;
    }

    /** The last int of start, start + step ... that is not past end. */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - Math.floorMod((long) end - start, step);
        }
        return start <= end ? end : end + Math.floorMod((long) start - end, -step);
    }
}
