package app.media;

/** Told when a service client could not connect, with the error code. */
public interface ConnectionErrorCodeListener {
    void onConnectionFailed(int errorCode);
}
