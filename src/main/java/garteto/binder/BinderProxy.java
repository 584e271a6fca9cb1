package garteto.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a binder interface in another process: the remote binder that its calls
 * are sent to.
 */
public class BinderProxy implements IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
