package app.media;

/**
 * The video player's settings: how many players the pool keeps, whether a background service may
 * reuse one, and the timeouts that follow the network (unset until given).
 */
public class ConfigResult2 {
    /** The settings with no pool and every timeout unset. */
    public static final ConfigResult2 DEFAULT = new ConfigResult2(0, false);

    public final int playerPoolSize;
    public final boolean enableBackgroundServicePlayerReuse;
    public boolean useLatencyForSegmentConcat;
    public boolean useAccumulatorForBw;
    public boolean useBwBpsForConnectionQuality;
    public long minDelayToRefreshTigonBitrateMs;
    public TimeoutConfig latencyBoundMsConfig = TimeoutConfig.UNSET;
    public TimeoutConfig qualityMapperBoundMsConfig = TimeoutConfig.UNSET;
    public TimeoutConfig fetchHttpReadTimeoutMsConfig;
    public TimeoutConfig concatenatedMsPerLoadConfig;
    public TimeoutConfig minBufferMsConfig;
    public TimeoutConfig minRebufferMsConfig;
    public TimeoutConfig liveMinBufferMsConfig;
    public TimeoutConfig liveMinRebufferMsConfig;
    public TimeoutConfig liveAPIMinBufferMsConfig;
    public TimeoutConfig liveAPIMinRebufferMsConfig;
    public TimeoutConfig livePremiumMinBufferMsConfig;
    public TimeoutConfig livePremiumMinRebufferMsConfig;
    public TimeoutConfig fbstoriesMinBufferMsConfig;
    public TimeoutConfig fbstoriesMinRebufferMsConfig;
    public TimeoutConfig fetchCacheSourceHttpConnectTimeoutMsConfig;
    public TimeoutConfig minMicroRebufferMsConfig;
    public TimeoutConfig wifiMaxWatermarkMsConfig;
    public TimeoutConfig cellMaxWatermarkMsConfig;
    public TimeoutConfig networkAwareDisableSecondPhasePrefetch;
    public TimeoutConfig networkAwarePrefetchTaskQueueWorkerNum;
    public TimeoutConfig networkAwareHttpPriorityIncrementalForStreaming;

    public ConfigResult2(int playerPoolSize, boolean enableBackgroundServicePlayerReuse) {
        this.playerPoolSize = playerPoolSize;
        this.enableBackgroundServicePlayerReuse = enableBackgroundServicePlayerReuse;
    }
}
