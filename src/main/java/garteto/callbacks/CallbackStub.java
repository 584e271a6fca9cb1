package garteto.callbacks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder that a remote service answers a request through: a state reply or a request reply,
 * each a bundle.
 */
public abstract class CallbackStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onStateResult(Bundle bundle) throws RemoteException;

    public abstract void onRequestResult(Bundle bundle) throws RemoteException;
}
