package app.media;

/**
 * One interval of a list: its items, the index of its first item and its count.
 */
public final class IntervalEntry {
    public final ItemInterval value;
    public final int startIndex;
    public final int size;

    public IntervalEntry(ItemInterval value, int startIndex, int size) {
        this.value = value;
        this.startIndex = startIndex;
        this.size = size;
    }
}
