package app.media;

/**
 * The logger of the media code's memory pools: the media code's log output.
 */
public final class LogConfig {
    public static final DebugLogger logger = FailureLogger.logger;

    private LogConfig() {
    }
}
