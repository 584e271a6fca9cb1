package garteto.remote2;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The bound remote service, as the bridge holds it: its binder.
 */
public final class RemoteService implements IInterface {
    public final IBinder remote;

    public RemoteService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
