package app.media;

/**
 * Where a call's stored metrics counters are reported from (CallMetricsReporter.java).
 */
public interface CallMetricsSink {
}
