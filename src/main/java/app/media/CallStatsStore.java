package app.media;

/**
 * The call statistics store: the old store's preferences bundle, the experiment configuration, the metrics sink,
 * the preferences of its migration flag and the pending rows with the time they were last synced.
 */
public final class CallStatsStore {
    // Hands out the PrefsBundle of the old store.
    public final CacheSource legacyStatsProvider;
    public final ExperimentConfig experimentConfig;
    public final MetricsSink metricsSink;
    public final CallStatsPrefs statsPrefs;
    public final PendingStatsDao pendingStatsDao;
    // When the pending rows were last synced; 0 before any sync.
    public volatile long lastSyncTime;

    public CallStatsStore(CacheSource legacyStatsProvider, ExperimentConfig experimentConfig, MetricsSink metricsSink,
            CallStatsPrefs statsPrefs, PendingStatsDao pendingStatsDao) {
        this.legacyStatsProvider = legacyStatsProvider;
        this.experimentConfig = experimentConfig;
        this.metricsSink = metricsSink;
        this.statsPrefs = statsPrefs;
        this.pendingStatsDao = pendingStatsDao;
    }

    public PendingStatsDao getPendingStatsDao() {
        return this.pendingStatsDao;
    }

    public static long getLastSyncTime(CallStatsStore store) {
        return store.lastSyncTime;
    }
}
