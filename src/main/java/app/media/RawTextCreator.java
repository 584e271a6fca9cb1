package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a RawResourceText from the safe-parcel layout that its writeToParcel writes: the source text as field 2. */
public final class RawTextCreator implements Parcelable.Creator {
    public RawTextCreator() {}

    public RawTextCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String source = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    source = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new RawResourceText(source);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RawResourceText[i];
    }
}
