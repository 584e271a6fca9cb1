package app.media;

import android.os.Bundle;

/**
 * Told when a service client connects, or when its connection is suspended (with the cause).
 */
public interface ConnectionTarget {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
