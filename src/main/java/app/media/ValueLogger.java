package app.media;

/** Logs a labelled value; the flag tells whether it is logged at once. */
public interface ValueLogger {
    void logValue(String label, String value, boolean immediate);
}
