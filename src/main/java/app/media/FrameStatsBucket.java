package app.media;

/**
 * Sums of the measured runs of one key: how many runs, their weighted long stalls (upperSum),
 * their skipped frames (lowerSum) and their time in milliseconds.
 */
public final class FrameStatsBucket {
    public int count;
    public double upperSum;
    public double lowerSum;
    public long timestamp;

    public FrameStatsBucket(int count) {
        this.count = count;
    }
}
