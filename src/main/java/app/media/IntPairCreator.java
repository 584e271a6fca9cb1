package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an IntPair from the safe-parcel layout that its writeToParcel writes: the first value as field 3 and the second as field 4. */
public final class IntPairCreator implements Parcelable.Creator {
    public IntPairCreator() {}

    public IntPairCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 3:
                    first = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    second = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntPair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntPair[i];
    }
}
