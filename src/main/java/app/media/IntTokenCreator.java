package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an IntToken from the safe-parcel layout that its writeToParcel writes: the value as field 1. */
public final class IntTokenCreator implements Parcelable.Creator {
    public IntTokenCreator() {}

    public IntTokenCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntToken(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntToken[i];
    }
}
