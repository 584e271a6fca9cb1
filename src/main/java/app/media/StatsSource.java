package app.media;

/** A source of stats reports: each take hands over what was recorded since the previous one. */
public interface StatsSource {
    StatsReport takeReport();

    /** As takeReport; the label goes with the next report. */
    StatsReport takeReportLabeled(String label);
}
