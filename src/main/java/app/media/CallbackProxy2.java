package app.media;

import android.os.IBinder;

/**
 * The client side of an ICallback in another process: its binder and its interface descriptor.
 */
public final class CallbackProxy2 extends RemoteHandleProxy implements ICallback {
    public CallbackProxy2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
