package app.media;

/**
 * A cache of sessions, which a session manager keeps.
 */
public final class SessionCache {
}
