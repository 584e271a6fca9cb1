package app.media;

/** One stats report, under the label that its source held when the report was built. */
public final class StatsReport {
    public final int kind;
    public String label;

    public StatsReport(int kind) {
        this.kind = kind;
    }
}
