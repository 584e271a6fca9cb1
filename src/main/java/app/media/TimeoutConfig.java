package app.media;

/**
 * One network-aware timeout (AdaptiveTimeoutPolicy): its value in ms at each connection quality and its
 * default, and whether it follows the connection's quality, its type, or the quality on wifi only. As the
 * quality bounds, the values are the bandwidth below which each level starts.
 */
public final class TimeoutConfig {
    public final int degradedValue;
    public final int poorValue;
    public final int moderateValue;
    public final int goodValue;
    public final int defaultValue;
    public final boolean useNetworkQuality;
    public final boolean useNetworkType;
    public final boolean useNetworkQualityWifiOnly;

    public TimeoutConfig(int degradedValue, int poorValue, int moderateValue, int goodValue, int defaultValue,
            boolean useNetworkQuality, boolean useNetworkType, boolean useNetworkQualityWifiOnly) {
        this.degradedValue = degradedValue;
        this.poorValue = poorValue;
        this.moderateValue = moderateValue;
        this.goodValue = goodValue;
        this.defaultValue = defaultValue;
        this.useNetworkQuality = useNetworkQuality;
        this.useNetworkType = useNetworkType;
        this.useNetworkQualityWifiOnly = useNetworkQualityWifiOnly;
    }
}
