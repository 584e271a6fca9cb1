package app.media;

/**
 * The app's one bandwidth estimate (AdaptiveTimeoutPolicy): the bits a second last measured, -1 while
 * nothing is measured.
 */
public final class BandwidthEstimator {
    private static final BandwidthEstimator INSTANCE = new BandwidthEstimator();

    public long bitsPerSecond = -1L;

    public static BandwidthEstimator getInstance() {
        return INSTANCE;
    }

    /** The estimate for a network (null: the current one). */
    public synchronized Estimate estimate(Object network) {
        return new Estimate(bitsPerSecond);
    }

    /** One bandwidth estimate, in bits a second. */
    public static final class Estimate {
        public final long value;

        public Estimate(long value) {
            this.value = value;
        }
    }
}
