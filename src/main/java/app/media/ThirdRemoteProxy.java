package app.media;

import android.os.IBinder;

/**
 * The client side of a ThirdRemote in another process: its binder and the interface descriptor that
 * calls to it carry.
 */
public final class ThirdRemoteProxy extends RemoteProxy implements ThirdRemote {
    public ThirdRemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
