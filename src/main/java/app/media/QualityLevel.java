package app.media;

/**
 * The quality of the connection, from the measured bandwidth (AdaptiveTimeoutPolicy): NONE without a
 * measurement, UNKNOWN above every bound.
 */
public enum QualityLevel {
    NONE,
    UNKNOWN,
    DEGRADED,
    POOR,
    MODERATE,
    GOOD
}
