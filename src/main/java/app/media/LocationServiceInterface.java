package app.media;

import android.os.RemoteException;

/**
 * The location service's calls that its client makes through the bound service.
 */
public interface LocationServiceInterface {
    /** Adds or removes (by the request's operation) a location listener or callback. */
    void updateLocation(LocationUpdateRequest request) throws RemoteException;
}
