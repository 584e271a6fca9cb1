package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a BoundedLevel from the safe-parcel layout that its writeToParcel writes: the level as field 1. */
public final class BoundedLevelCreator implements Parcelable.Creator {
    public BoundedLevelCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int level = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    level = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BoundedLevel(level);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BoundedLevel[i];
    }
}
