package app.media;

import android.os.IBinder;

/**
 * The client side of a RemoteHandle in another process: its binder and the interface descriptor
 * that requests to it carry.
 */
public class RemoteHandleProxy implements RemoteHandle {
    public final IBinder remote;
    public final String descriptor;

    public RemoteHandleProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
