package app.media;

/**
 * Told when a service client could not connect.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionError error);
}
