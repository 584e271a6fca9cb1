package app.media;

/**
 * One counter of a track's source: its key and how many it has counted.
 */
public final class CounterEntry {
    public final String key;
    public final long count;

    public CounterEntry(String key, long count) {
        this.key = key;
        this.count = count;
    }
}
