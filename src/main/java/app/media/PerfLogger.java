package app.media;

/**
 * Performance timers: ends the named timer with the outcome it finished on.
 */
public interface PerfLogger {
    void endTimer(String timerName, String outcome);
}
