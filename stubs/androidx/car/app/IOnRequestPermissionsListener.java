// Stand-in for the car app library's permission result listener (androidx.car.app.IOnRequestPermissionsListener), which the registries reached here do not serve.
package androidx.car.app;

import android.os.RemoteException;

/** Receives the permissions a user granted and those denied, across a process boundary. */
public interface IOnRequestPermissionsListener {
    void onRequestPermissionsResult(String[] approved, String[] rejected) throws RemoteException;
}
