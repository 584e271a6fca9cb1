package app.media;

/**
 * The old call statistics store as the migration reads it: where its preferences come from and the metrics sink
 * that the stored statistics are reported to.
 */
public final class PrefsBundle {
    // Hands out the StatsPrefsHolder of the stored statistics.
    public final CacheSource prefsProvider;
    public final MetricsSink metricsSink;

    public PrefsBundle(CacheSource prefsProvider, MetricsSink metricsSink) {
        this.prefsProvider = prefsProvider;
        this.metricsSink = metricsSink;
    }
}
