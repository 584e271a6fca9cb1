package app.media;

/**
 * Holds the logger that errors are written to.
 */
public final class ErrorLoggerHolder {
    public final AppLogger logger;

    public ErrorLoggerHolder(AppLogger logger) {
        this.logger = logger;
    }
}
