package app.media;

/**
 * An entry's index with the wall-clock time, in milliseconds, at which it was added.
 */
public final class TimedEntry {
    public final int index;
    public final long timeMillis;

    public TimedEntry(int index, long timeMillis) {
        this.index = index;
        this.timeMillis = timeMillis;
    }
}
