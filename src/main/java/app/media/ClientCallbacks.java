package app.media;

/**
 * The connection callbacks that a service client is built with: connected and suspended.
 */
public interface ClientCallbacks extends ConnectionTarget {
}
