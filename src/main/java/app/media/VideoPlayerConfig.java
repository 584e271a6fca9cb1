package app.media;

/**
 * The video player's settings: how many players the pool keeps, and whether a background service may reuse one;
 * and the network-aware timeouts (AdaptiveTimeoutPolicy): one TimeoutConfig a timeout, null where the timeout keeps
 * its default, the bandwidth bounds of the connection quality levels, and how the bandwidth is measured.
 */
public class VideoPlayerConfig {
    /** One player, no reuse, no network-aware timeouts. */
    public static final VideoPlayerConfig DEFAULT = new VideoPlayerConfig(1, false);

    public final int playerPoolSize;
    public final boolean enableBackgroundServicePlayerReuse;
    public boolean useLatencyForSegmentConcat;
    public boolean useAccumulatorForBw;
    public boolean useBwBpsForConnectionQuality;
    public long minDelayToRefreshTigonBitrateMs;
    public TimeoutConfig latencyBoundMsConfig = new TimeoutConfig(0, 0, 0, 0, 0, false, false, false);
    public TimeoutConfig qualityMapperBoundMsConfig = new TimeoutConfig(0, 0, 0, 0, 0, false, false, false);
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

    public VideoPlayerConfig(int playerPoolSize, boolean enableBackgroundServicePlayerReuse) {
        this.playerPoolSize = playerPoolSize;
        this.enableBackgroundServicePlayerReuse = enableBackgroundServicePlayerReuse;
    }
}
