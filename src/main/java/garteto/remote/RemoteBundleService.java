/*
 * Declares a Binder interface with one call that sends a Bundle and gets a Bundle back, plus the
 * client-side Proxy2 that marshals the call. exchangeBundle writes the interface token, a presence
 * flag of 1 and the Bundle into a pooled Parcel, then sends it as transaction code 1. It then
 * rethrows any exception the remote side wrote and reads an optional Bundle from the reply.
 */
package garteto.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import garteto.binder.InterfaceBinder;
import garteto.binder.BinderProxy;
import garteto.binder.InterfaceConstants;

public interface RemoteBundleService extends IInterface {
    Bundle exchangeBundle(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends InterfaceBinder implements RemoteBundleService {
        public static final int TRANSACTION_exchangeBundle = 0;

        public static final class Proxy2 extends BinderProxy implements RemoteBundleService {
            private static short[] encoded = {3773, 3761, 3763, 3824, 3769, 3761, 3761, 3769, 3762, 3771, 3824, 3775, 3760, 3770, 3756, 3761, 3767, 3770, 3824, 3768, 3767, 3760, 3757, 3765, 3751, 3824, 3771, 3750, 3754, 3771, 3756, 3760, 3775, 3762, 3756, 3771, 3768, 3771, 3756, 3756, 3771, 3756, 3824, 3735, 3737, 3771, 3754, 3735, 3760, 3757, 3754, 3775, 3762, 3762, 3724, 3771, 3768, 3771, 3756, 3756, 3771, 3756, 3725, 3771, 3756, 3752, 3767, 3773, 3771};

            // Decodes the table entries from i up to i2, each XOR-ed with i3.
            private static String decode(int i, int i2, int i3) {
                char[] cArr = new char[i2 - i];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    cArr[i4] = (char) (encoded[i + i4] ^ i3);
                }
                return new String(cArr);
            }

            protected Proxy2() {
                super(null);
            }

            @Override
            public final Bundle exchangeBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                // In the standard AIDL convention, the receiving Stub checks this token against
                // its descriptor and rejects a call whose token differs.
                data.writeInterfaceToken(decode(0, 69, 3806));
                int i = InterfaceConstants.marker;
                // The 1 says a non-null Bundle follows; a null bundle makes writeToParcel below
                // throw before anything is sent.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    // Code 1 is IBinder.FIRST_CALL_TRANSACTION, and flags 0 make the call wait for
                    // the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    // On a RuntimeException, including one rethrown by readException, the reply is
                    // recycled here and data in finally before the exception propagates.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading 0 in the reply means the remote side returned null.
                Bundle result = reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
                reply.recycle();
                return result;
            }
        }
    }
}
