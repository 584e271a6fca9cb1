package app.media;

/** One stage's stats: its main and extra series and a summary series. */
public final class StatsGroup {
    public final StatsSeries mainSeries = new StatsSeries();
    public final StatsSeries extraSeries = new StatsSeries();
    public final StatsSeries summarySeries = new StatsSeries();

    /** Clears every series, so the next report covers only what comes after. */
    public void reset() {
        mainSeries.reset();
        extraSeries.reset();
        summarySeries.reset();
    }
}
