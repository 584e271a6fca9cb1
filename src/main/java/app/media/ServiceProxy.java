package app.media;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a service's binder in another process: the binder and the interface descriptor that requests to it
 * carry.
 */
public class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
