package app.media;

/**
 * A client bound to a remote service: it hands out the service's interface once it has checked that it is
 * connected (RemoteServiceClient).
 */
public interface BoundServiceClient {
    void checkConnected();

    Object getService();
}
