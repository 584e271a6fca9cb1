package app.media;

import android.os.IBinder;

/**
 * The client side of an ICallback in another process: its binder and its interface descriptor.
 */
public final class RemoteCallbackProxy extends RemoteHandleProxy implements ICallback {
    public RemoteCallbackProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
