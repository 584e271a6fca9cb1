package app.media;

/**
 * A lazy list's scope: its items kept as intervals, each from its start index over its count.
 */
public final class ListScopeImpl implements ListScope {
    public final IntervalList intervals = new IntervalList();

    @Override
    public void addItem(Object content) {
        int start = this.intervals.size;
        this.intervals.entries.add(new IntervalEntry(new ItemInterval(null, content), start, 1));
        this.intervals.size = start + 1;
    }
}
