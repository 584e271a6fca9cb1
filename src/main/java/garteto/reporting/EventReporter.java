package garteto.reporting;

import android.util.Log;

import com.digitalturbine.ignite.authenticator.events.d_2;

/**
 * Reports the app-install service's error events: the kind of event and the exception behind it.
 */
public final class EventReporter {
    private static final String TAG = "IgniteEvents";

    private EventReporter() {
    }

    public static void reportException(d_2 event, Exception exception) {
        Log.e(TAG, event.name(), exception);
    }
}
