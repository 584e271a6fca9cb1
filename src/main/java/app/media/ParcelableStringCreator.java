package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ParcelableString from the safe-parcel layout that its writeToParcel writes: the value as field 2. */
public final class ParcelableStringCreator implements Parcelable.Creator {
    public ParcelableStringCreator() {}

    public ParcelableStringCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 2) {
                value = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableString(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableString[i];
    }
}
