package app.media;

import java.util.Map;

/**
 * Receives named events with their parameters.
 */
public interface Clock {
    void logEvent(String name, Map params);

    /** Reports an event; the same as logEvent. */
    default void report(String name, Map params) {
        logEvent(name, params);
    }
}
