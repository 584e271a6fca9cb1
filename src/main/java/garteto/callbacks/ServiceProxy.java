package garteto.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A ServiceInterface for a service in another process, reached through its binder. Each call is a
 * one-way transaction whose code is the call's place in ServiceInterface, counted from 2.
 */
public class ServiceProxy implements ServiceInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void requestSessionState(String packageName, Bundle params, CallbackStub callback) throws RemoteException {
        send(IBinder.FIRST_CALL_TRANSACTION + 1, packageName, params, callback);
    }

    @Override
    public void submitRequest(String packageName, Bundle params, CallbackStub callback) throws RemoteException {
        send(IBinder.FIRST_CALL_TRANSACTION + 2, packageName, params, callback);
    }

    private void send(int code, String packageName, Bundle params, CallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(this.remote.getInterfaceDescriptor());
            data.writeString(packageName);
            data.writeInt(1);
            params.writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
