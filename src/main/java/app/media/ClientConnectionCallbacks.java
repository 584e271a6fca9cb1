package app.media;

/**
 * All the connection callbacks of a service client: connected, suspended and failed.
 */
public interface ClientConnectionCallbacks extends ConnectionTarget, ConnectionFailedListener {
}
