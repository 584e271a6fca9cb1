package app.media;

/**
 * The ints from first to last, one apart; empty when first is past last.
 */
public final class IntRange extends IndexProgression {
    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public int first() {
        return this.first;
    }

    public int last() {
        return this.last;
    }
}
