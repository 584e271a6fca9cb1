package app.media;

/**
 * The bands of a ThroughputMonitor: a rate up to lowFactor times the target is low, one from highFactor times the
 * target up is high, the rest medium; a level is taken after lowSampleLimit (for low) or highSampleLimit (for the
 * others) classifications in a row.
 */
public final class ThroughputThresholds {
    public static final double lowFactor = 0.5d;
    public static final double highFactor = 1.0d;
    public static final int lowSampleLimit = 3;
    public static final int highSampleLimit = 3;

    private ThroughputThresholds() {
    }
}
