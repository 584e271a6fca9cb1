package app.media;

import java.util.UUID;

/**
 * A client of a linked device's service: it connects to the device of a UUID and answers the callback given; the
 * link's controllers leave their device and mode callbacks in its listeners.
 */
public abstract class ServiceClient {
    public final ServiceListeners listeners = new ServiceListeners();

    public abstract void connect(ConnectionType type, UUID deviceId, ConnectCallback callback);
}
