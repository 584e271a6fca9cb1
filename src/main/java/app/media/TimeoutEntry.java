package app.media;

/**
 * The current value of one network-aware timeout (AdaptiveTimeoutPolicy): its config's default until an
 * update gives the value of the connection's quality level.
 */
public final class TimeoutEntry {
    public final TimeoutConfig config;
    public int timeoutMs;

    public TimeoutEntry(TimeoutConfig config) {
        this.config = config;
        this.timeoutMs = config.defaultValue;
    }

    /** The value for the level; without a known level (NONE, UNKNOWN), the default. */
    public void update(QualityLevel qualityLevel) {
        switch (qualityLevel) {
            case DEGRADED:
                timeoutMs = config.degradedValue;
                break;
            case POOR:
                timeoutMs = config.poorValue;
                break;
            case MODERATE:
                timeoutMs = config.moderateValue;
                break;
            case GOOD:
                timeoutMs = config.goodValue;
                break;
            default:
                timeoutMs = config.defaultValue;
        }
    }
}
