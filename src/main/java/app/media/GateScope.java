package app.media;

/**
 * The span over which a gate counts hits: all time, or the current minute, hour or day.
 */
public enum GateScope {
    GLOBAL("total", 0L),
    MINUTE("minute", 60_000L),
    HOUR("hour", 3_600_000L),
    DAILY("day", 86_400_000L);

    public final String readableName;
    /** How long one count lasts, in millis; 0 for all time. */
    public final long periodMillis;

    GateScope(String readableName, long periodMillis) {
        this.readableName = readableName;
        this.periodMillis = periodMillis;
    }
}
