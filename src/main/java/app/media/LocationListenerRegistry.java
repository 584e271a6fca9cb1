package app.media;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The location listeners and callbacks a client has registered with the location service, each by its
 * transport, and the provider of the service they were registered through.
 */
public final class LocationListenerRegistry {
    public final Context context;
    public final ClientConnectionCallbacks provider;
    public final Map listenerTransports = new HashMap();
    public final Map callbackTransports = new HashMap();
    public final Map auxiliaryTransports = new HashMap();

    public LocationListenerRegistry(Context context, ClientConnectionCallbacks provider) {
        this.context = context;
        this.provider = provider;
    }
}
