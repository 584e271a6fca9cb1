package app.media;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * One kind of listener that a client registers with its service, by key, and the service binder they are
 * registered through; a new connection binds the map to the new binder.
 */
public final class BinderListenerMap {
    public final Map listeners = new HashMap();
    public IBinder binder;

    public synchronized void bind(IBinder binder) {
        this.binder = binder;
    }
}
