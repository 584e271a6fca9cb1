package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an AccountRef from the safe-parcel layout that its writeToParcel writes (no fields). */
public final class AccountRefCreator implements Parcelable.Creator {
    public AccountRefCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            ParcelReader.skipField(parcel, parcel.readInt());
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountRef();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AccountRef[i];
    }
}
