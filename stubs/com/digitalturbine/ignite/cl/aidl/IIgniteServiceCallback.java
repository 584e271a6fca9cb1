// Stand-in: the Ignite app-install SDK's service callback (an AIDL interface) and its Binder stub.
package com.digitalturbine.ignite.cl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IIgniteServiceCallback extends IInterface {
    void onError(String message) throws RemoteException;

    void onProgress(String message) throws RemoteException;

    void onScheduled(String message) throws RemoteException;

    void onStart(String message) throws RemoteException;

    void onSuccess(String response) throws RemoteException;

    /** The callback as a local Binder that the service calls back through. */
    abstract class Stub extends Binder implements IIgniteServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
