package app.media;

import android.os.IBinder;

/**
 * The client side of a RemoteCallback in another process: its binder and the interface descriptor that calls to it carry.
 */
public class RemoteProxy implements RemoteCallback {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
