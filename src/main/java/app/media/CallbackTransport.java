package app.media;

import android.os.Binder;

/**
 * Carries a location callback across to the location service: the service reaches the callback through this
 * binder.
 */
public final class CallbackTransport extends Binder {
    public final Object callback;

    public CallbackTransport(Object callback) {
        this.callback = callback;
    }
}
