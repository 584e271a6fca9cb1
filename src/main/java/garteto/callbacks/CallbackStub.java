package garteto.callbacks;

import android.os.Bundle;
import android.os.RemoteException;

import garteto.binder.InterfaceBinder;

/**
 * The binder that a remote service answers a request through: a state reply or a request reply,
 * each a bundle.
 */
public abstract class CallbackStub extends InterfaceBinder {
    public abstract void onStateResult(Bundle bundle) throws RemoteException;

    public abstract void onRequestResult(Bundle bundle) throws RemoteException;
}
