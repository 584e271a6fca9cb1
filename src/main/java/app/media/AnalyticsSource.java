package app.media;

/** A source of analytics events that a holder gives the analytics library (AnalyticsHolder). */
public interface AnalyticsSource {
}
