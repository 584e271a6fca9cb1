package app.media;

/**
 * One metrics event of the seven stored call counters, in counter order (CallMetricsReporter.flush).
 */
public final class StatsRecord {
    public long firstTotal;
    public long secondTotal;
    public long thirdTotal;
    public long fourthTotal;
    public long fifthTotal;
    public long sixthTotal;
    public long seventhTotal;
}
