package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an AccountKey from the safe-parcel layout that its writeToParcel writes: the account as field 1, the scope as 2. */
public final class AccountKeyCreator implements Parcelable.Creator {
    public AccountKeyCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String account = null;
        String scope = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    account = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    scope = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountKey(account, scope);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AccountKey[i];
    }
}
