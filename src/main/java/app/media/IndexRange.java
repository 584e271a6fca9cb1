package app.media;

/**
 * The ints from start to end, both included.
 */
public final class IndexRange extends IndexProgression {
    public IndexRange(int start, int end) {
        super(start, end, 1);
    }
}
