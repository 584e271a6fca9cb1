package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The cache service's interface on a remote binder: its requests are sent as transactions under its descriptor. */
public final class CacheServiceProxy extends ServiceProxy {
    public CacheServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A parcel holding the proxy's interface token and the request. */
    public static Parcel obtainRequest(ClientRequest request, CacheServiceProxy proxy) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(proxy.descriptor);
        data.writeInt(1);
        request.writeToParcel(data, 0);
        return data;
    }

    /** Sends the parcel as the transaction of the code and reads the reply's exception; the parcel is recycled. */
    public void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
