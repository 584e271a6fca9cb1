package app.media;

/**
 * A timeout (or bound) setting of the video player: its default value, its value for each
 * connection quality, and whether it follows the network's quality, its type, and quality on wifi
 * only.
 */
public final class TimeoutConfig {
    /** A setting with every value 0 that follows neither quality nor network type. */
    public static final TimeoutConfig UNSET = new TimeoutConfig(0, 0, 0, 0, 0, false, false, false);

    public final int defaultValue;
    public final int degradedValue;
    public final int poorValue;
    public final int moderateValue;
    public final int goodValue;
    public final boolean useNetworkQuality;
    public final boolean useNetworkType;
    public final boolean useNetworkQualityWifiOnly;

    public TimeoutConfig(int defaultValue, int degradedValue, int poorValue, int moderateValue, int goodValue,
            boolean useNetworkQuality, boolean useNetworkType, boolean useNetworkQualityWifiOnly) {
        this.defaultValue = defaultValue;
        this.degradedValue = degradedValue;
        this.poorValue = poorValue;
        this.moderateValue = moderateValue;
        this.goodValue = goodValue;
        this.useNetworkQuality = useNetworkQuality;
        this.useNetworkType = useNetworkType;
        this.useNetworkQualityWifiOnly = useNetworkQualityWifiOnly;
    }

    /** The value for a connection quality; the default when no quality is known. */
    public int valueFor(QualityLevel qualityLevel) {
        switch (qualityLevel) {
            case DEGRADED:
                return degradedValue;
            case POOR:
                return poorValue;
            case MODERATE:
                return moderateValue;
            case GOOD:
                return goodValue;
            default:
                return defaultValue;
        }
    }
}
