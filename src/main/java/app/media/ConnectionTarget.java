package app.media;

import android.os.Bundle;

/**
 * Told when a service client connects, or when its connection is suspended (with the cause).
 */
public interface ConnectionTarget {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    /**
     * Told that the client of an API failed to connect, and whether the failure is to be resolved;
     * a target that listens for failures hears of it.
     */
    default void handleConnectionFailed(ConnectionError error, ClientApi api, boolean resolve) {
        if (this instanceof ConnectionFailedListener) {
            ((ConnectionFailedListener) this).onConnectionFailed(error);
        }
    }
}
