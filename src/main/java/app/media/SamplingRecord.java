package app.media;

/**
 * One key's frame record for the metrics sink: the key, its measured time in milliseconds, and its
 * skipped frames (lowerBound) and weighted long stalls (upperBound) per minute.
 */
public final class SamplingRecord {
    public Integer count;
    public long timestamp;
    public double lowerBound;
    public double upperBound;
}
