package app.media;

import android.os.Binder;

/**
 * Carries a location listener across to the location service: the service reaches the listener through
 * this binder.
 */
public final class ListenerTransport extends Binder {
    public final Object listener;

    public ListenerTransport(Object listener) {
        this.listener = listener;
    }
}
