package app.media;

import android.os.Bundle;

/**
 * Provides the location service to a client's listener registry: the client it is bound through. It hears of
 * the client's connection; while the connection is suspended or has failed, the service is not to be used.
 */
public final class LocationServiceProvider implements ClientConnectionCallbacks {
    public final BoundServiceClient client;
    public boolean available;

    public LocationServiceProvider(BoundServiceClient client) {
        this.client = client;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        available = true;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        available = false;
    }

    @Override
    public void onConnectionFailed(ConnectionError error) {
        available = false;
    }
}
