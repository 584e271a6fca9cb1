/*
 * Rebuilds a ServiceParams from a parcel whose fields are tagged and enclosed in a block with a
 * header. createFromParcel reads tags until the block end and keeps the last value seen for each
 * of six tags. It then turns the raw binders into typed handles: one through AndroidUtils, and two
 * by asking each binder for a local interface and wrapping it in a proxy when none is found. The
 * collected values are copied into a new ServiceParams, and newArray supplies typed arrays for the
 * same type.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderRequestCreator implements Parcelable.Creator {
    public BinderRequestCreator() {}

    public BinderRequestCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the field loop below and is checked again by ensureAtEnd,
        // so fields may arrive in any order inside the block.
        int end = ParcelReader.readHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        String str = null;
        ServiceLink serviceLink = null;
        IBinder iBinder3 = null;
        // Absent fields keep these defaults: a parcel with no tag 4 yields longValue 0, and one
        // with no tag 1 yields a null remoteHandle.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the field word pick the case, but the full word is still
            // passed to each reader. A repeated tag overwrites the earlier value.
            switch ((char) readInt) {
                case 1:
                    iBinder = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 2:
                    iBinder2 = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 3:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    serviceLink = ParcelReader.createParcelable(parcel, ServiceLink.CREATOR, readInt);
                    break;
                case 6:
                    iBinder3 = ParcelReader.readBinder(parcel, readInt);
                    break;
                default:
                    // Unknown tags are skipped rather than rejected, so a parcel carrying extra
                    // fields still decodes.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        RemoteHandle remoteHandle = iBinder == null ? null : AndroidUtils.asRemoteHandle(iBinder);
        ServiceProxy serviceProxy = null;
        if (iBinder2 != null) {
            String decodeString = decodeString(68, 136, -25485);
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process under this descriptor, and null otherwise. A null result, or an object that
            // is not a ServiceProxy, is replaced by a new ServiceProxy over the raw binder with
            // the same descriptor.
            IInterface queryLocalInterface = iBinder2.queryLocalInterface(decodeString);
            serviceProxy = queryLocalInterface instanceof ServiceProxy ? (ServiceProxy) queryLocalInterface : new ServiceProxy(iBinder2, decodeString);
        }
        RemoteCallback remoteCallback = null;
        if (iBinder3 != null) {
            // Same pattern with the characters from encoded[0..68) as the descriptor: a local
            // RemoteCallback is used directly, and anything else is wrapped in a RemoteProxy.
            String decodeString2 = decodeString(0, 68, -30052);
            IInterface queryLocalInterface2 = iBinder3.queryLocalInterface(decodeString2);
            remoteCallback = queryLocalInterface2 instanceof RemoteCallback ? (RemoteCallback) queryLocalInterface2 : new RemoteProxy(iBinder3, decodeString2);
        }
        // Fields are set one by one after construction, and a binder that was never read leaves
        // its matching field null.
        ServiceParams serviceParams = new ServiceParams(0);
        serviceParams.remoteHandle = remoteHandle;
        serviceParams.serviceProxy = serviceProxy;
        serviceParams.stringValue = str;
        serviceParams.longValue = j;
        serviceParams.serviceLink = serviceLink;
        serviceParams.remoteCallback = remoteCallback;
        return serviceParams;
    }

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The result has i2 - i characters, so decodeString(68, 136, ...) yields 68. A range
        // outside encoded throws ArrayIndexOutOfBoundsException.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns a ServiceParams[] of length i filled with nulls.
        return new ServiceParams[i];
    }

    /**
     * Holds the masked characters for both descriptors: slice [0, 68) is read with one key and
     * [68, 136) with another, so shifting any entry changes both strings.
     */
    private static short[] encoded = {-29953, -29965, -29967, -30030, -29957, -29965, -29965, -29957, -29968, -29959, -30030, -29955, -29966, -29960, -29970, -29965, -29963, -29960, -30030, -29957, -29967, -29969, -30030, -29966, -29959, -29955, -29970, -29954, -29979, -30030, -29963, -29966, -29976, -29959, -29970, -29966, -29955, -29968, -30030, -29953, -29965, -29966, -29966, -29959, -29953, -29976, -29963, -29965, -29966, -30030, -29995, -29992, -29963, -29969, -29953, -29965, -29974, -29959, -29970, -29979, -30000, -29963, -29969, -29976, -29959, -29966, -29959, -29970, -25584, -25572, -25570, -25507, -25580, -25572, -25572, -25580, -25569, -25578, -25507, -25582, -25571, -25577, -25599, -25572, -25574, -25577, -25507, -25580, -25570, -25600, -25507, -25571, -25578, -25582, -25599, -25583, -25590, -25507, -25574, -25571, -25593, -25578, -25599, -25571, -25582, -25569, -25507, -25584, -25572, -25571, -25571, -25578, -25584, -25593, -25574, -25572, -25571, -25507, -25542, -25545, -25574, -25600, -25584, -25572, -25595, -25578, -25599, -25590, -25552, -25582, -25569, -25569, -25583, -25582, -25584, -25576};
}
