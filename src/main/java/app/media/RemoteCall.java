package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A remote interface's binder calls: a request (begun with the descriptor) sent as a call, whose reply comes back with
 * its exception read, or sent one way. The call is the interface's first method, the one-way one its third.
 */
public class RemoteCall extends ServiceProxy {
    public static final int CALL = IBinder.FIRST_CALL_TRANSACTION;
    public static final int ONE_WAY_CALL = IBinder.FIRST_CALL_TRANSACTION + 2;

    public RemoteCall(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** Sends the request and returns the reply, for the caller to read and recycle; the request is recycled. */
    public Parcel transact(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(CALL, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** As transact, where a failed call is thrown unchecked. */
    public Parcel execute(Parcel data) {
        try {
            return transact(data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the request without waiting for the other side; the request is recycled. */
    public void sendOneway(Parcel data) {
        try {
            remote.transact(ONE_WAY_CALL, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // A one-way call that fails has nobody to tell.
        } finally {
            data.recycle();
        }
    }
}
