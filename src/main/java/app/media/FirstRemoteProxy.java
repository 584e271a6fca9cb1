package app.media;

import android.os.IBinder;

/**
 * The client side of a FirstRemote in another process: its binder and the interface descriptor that
 * calls to it carry.
 */
public final class FirstRemoteProxy extends RemoteProxy implements FirstRemote {
    public FirstRemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
