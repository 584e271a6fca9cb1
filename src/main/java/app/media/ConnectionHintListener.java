package app.media;

import android.os.Bundle;

/** Told when a service client has connected, with the service's hint (null for none). */
public interface ConnectionHintListener {
    void onConnected(Bundle connectionHint);
}
