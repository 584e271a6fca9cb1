package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The location service's binder, with the interface descriptor its calls are written under: each call is a
 * transaction whose reply is checked for the service's exception.
 */
public final class LocationServiceProxy extends ServiceProxy implements LocationServiceInterface {
    public static final int UPDATE_LOCATION = 59;

    public LocationServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** Sends the call and hands back its reply, read past the service's exception; the data is recycled. */
    public Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowFromSystemServer();
        } finally {
            data.recycle();
        }
    }

    @Override
    public void updateLocation(LocationUpdateRequest request) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(1);
        request.writeToParcel(data);
        transact(UPDATE_LOCATION, data).recycle();
    }
}
