package app.media;

/**
 * The face tracker's configuration as its error handler reads it: where load errors are logged.
 */
public final class TrackerConfig {
    public final ErrorLoggerHolder errorLogger;

    public TrackerConfig(ErrorLoggerHolder errorLogger) {
        this.errorLogger = errorLogger;
    }
}
