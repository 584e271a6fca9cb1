package garteto.callbacks;

import android.os.IBinder;

/**
 * A ServiceInterface for a service in another process, reached through its binder.
 */
public class ServiceProxy implements ServiceInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
