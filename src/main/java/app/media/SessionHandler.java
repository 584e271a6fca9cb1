package app.media;

/**
 * A camera session's metering state, made fresh on each open and carried by the session's request
 * config.
 */
public final class SessionHandler {
}
