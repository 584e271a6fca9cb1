package app.media;

import android.os.IBinder;

/**
 * The client side of a SecondRemote in another process: its binder and the interface descriptor that
 * calls to it carry.
 */
public final class SecondRemoteProxy extends RemoteProxy implements SecondRemote {
    public SecondRemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
