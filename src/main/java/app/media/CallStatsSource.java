package app.media;

/** A source of the call statistics that are reported to the metrics log. */
public interface CallStatsSource {
}
