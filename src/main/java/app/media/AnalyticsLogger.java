package app.media;

/** The app's analytics logger, that the analytics library's events are handed to through an AnalyticsAdapter. */
public interface AnalyticsLogger {
}
