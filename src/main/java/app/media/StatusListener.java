package app.media;

/** Takes the status lines of a camera session: errors, warnings, debug marks and key-value pairs. */
public interface StatusListener {
    void logError(Exception exception);

    void logWarning();

    void logPair(String key, String value);

    void logDebug();
}
