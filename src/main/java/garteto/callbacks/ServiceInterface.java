package garteto.callbacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote service that a RemoteServiceConnection binds to. Each call names the calling package, carries its
 * parameters in a bundle and is answered through the callback binder.
 */
public interface ServiceInterface extends IInterface {
    /** Asks for the session state of a package; the answer comes to callback.onStateResult. */
    void requestSessionState(String packageName, Bundle params, CallbackStub callback) throws RemoteException;

    /** Submits a request; the answer comes to callback.onRequestResult. */
    void submitRequest(String packageName, Bundle params, CallbackStub callback) throws RemoteException;
}
