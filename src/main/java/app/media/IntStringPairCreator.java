package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an IntStringPair from the safe-parcel layout that its writeToParcel writes: the index as field 1 and the label as field 2. */
public final class IntStringPairCreator implements Parcelable.Creator {
    public IntStringPairCreator() {}

    public IntStringPairCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int index = 0;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    index = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    label = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntStringPair(index, label);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntStringPair[i];
    }
}
