package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a BooleanPair from the safe-parcel layout that its writeToParcel writes: the first flag as field 1 and the second as field 2. */
public final class BooleanPairCreator implements Parcelable.Creator {
    public BooleanPairCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean first = false;
        boolean second = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BooleanPair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BooleanPair[i];
    }
}
