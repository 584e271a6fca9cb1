package app.media;

/**
 * The process's estimate of the network bandwidth, in bits per second; -1 while nothing has been
 * measured.
 */
public final class BandwidthEstimator {
    private static final BandwidthEstimator INSTANCE = new BandwidthEstimator();

    public long bitsPerSecond = -1L;

    /** An estimate of the bandwidth, in bits per second. */
    public static final class Estimate {
        public final long value;

        public Estimate(long value) {
            this.value = value;
        }
    }

    public static BandwidthEstimator getInstance() {
        return INSTANCE;
    }

    /** The current estimate, for the given connection or (null) for any. */
    public synchronized Estimate estimate(Object connection) {
        return new Estimate(bitsPerSecond);
    }
}
