package app.media;

/**
 * One byte count that a ThroughputMonitor recorded, with the time (in ms) when it leaves the window.
 */
public final class BandwidthSample {
    public final int bytes;
    public final long expiresAt;

    public BandwidthSample(int bytes, long expiresAt) {
        this.bytes = bytes;
        this.expiresAt = expiresAt;
    }
}
