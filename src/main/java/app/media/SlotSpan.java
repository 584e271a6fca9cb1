package app.media;

/**
 * One span of a SlotTable: the sequence it starts at and how many sequences it holds.
 */
public final class SlotSpan {
    public final int start;
    public final int length;

    public SlotSpan(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
