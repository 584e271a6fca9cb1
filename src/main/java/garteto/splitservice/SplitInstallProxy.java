/*
 * Client-side binder proxy for the split service. sendRequest writes the calling package, the
 * module list, a params bundle and a callback binder into a Parcel and sends it as transaction 2.
 */
package garteto.splitservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import garteto.splitinstall.SendCallbackStub;

import java.util.ArrayList;

public final class SplitInstallProxy implements ISplitService, IInterface {
    private static short[] encoded = {3728, 3740, 3742, 3805, 3732, 3740, 3740, 3732, 3743, 3734, 3805, 3730, 3741, 3735,
            3713, 3740, 3738, 3735, 3805, 3715, 3743, 3730, 3722, 3805, 3728, 3740, 3713, 3734, 3805, 3712, 3715, 3743,
            3738, 3719, 3738, 3741, 3712, 3719, 3730, 3743, 3743, 3805, 3715, 3713, 3740, 3719, 3740, 3728, 3740, 3743,
            3805, 3770, 3744, 3715, 3743, 3738, 3719, 3770, 3741, 3712, 3719, 3730, 3743, 3743, 3744, 3734, 3713, 3717,
            3738, 3728, 3734};

    public final IBinder binder;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SplitInstallProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void sendRequest(String callingPackage, ArrayList moduleNames, Bundle params, SendCallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The interface token must match the descriptor that the receiving service checks, or the
        // service rejects the transaction.
        data.writeInterfaceToken(decode(0, 71, 3827));
        data.writeString(callingPackage);
        data.writeTypedList(moduleNames);
        int nullFlag = ParcelUtils.NULL_FLAG;
        // The 1 marks that a bundle follows, and the bundle itself is written right after.
        data.writeInt(1);
        params.writeToParcel(data, 0);
        data.writeStrongBinder(callback);

        try {
            // Flag 1 is FLAG_ONEWAY, so the call returns without waiting, and no reply parcel is
            // passed.
            this.binder.transact(2, data, null, 1);
        } finally {
            // The request parcel is recycled even if transact throws.
            data.recycle();
        }
    }
}
