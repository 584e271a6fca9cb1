package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an AccountAccessorParcel from the safe-parcel layout that its writeToParcel writes: the
 * version as field 1, the binder as 2, the connection info as 3, the debug and enabled flags as 4
 * and 5. A missing field keeps its default.
 */
public final class AccountAccessorCreator implements Parcelable.Creator {
    public AccountAccessorCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        IBinder binder = null;
        ConnectionError connectionInfo = null;
        boolean debug = false;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    connectionInfo = ParcelReader.createParcelable(parcel, ConnectionError.CREATOR, header);
                    break;
                case 4:
                    debug = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountAccessorParcel(binder, connectionInfo, version, debug, enabled);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AccountAccessorParcel[i];
    }
}
