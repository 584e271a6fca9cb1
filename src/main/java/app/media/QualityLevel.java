package app.media;

/**
 * The quality of the network connection as bandwidth places it: none measured, unknown (above
 * every bound), degraded, poor, moderate or good.
 */
public enum QualityLevel {
    NONE,
    UNKNOWN,
    DEGRADED,
    POOR,
    MODERATE,
    GOOD
}
