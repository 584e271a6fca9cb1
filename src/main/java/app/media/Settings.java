package app.media;

/**
 * A client's settings: whether it writes debug messages to the log.
 */
public final class Settings {
    public boolean debugLogging;
}
