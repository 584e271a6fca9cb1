package app.media;

/**
 * All the connection callbacks of a service client: connected, suspended and failed.
 */
public interface ConnectionCallbacks2 extends ConnectionTarget, ConnectionFailedListener {
}
