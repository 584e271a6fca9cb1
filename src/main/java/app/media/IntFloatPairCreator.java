package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads an IntFloatPair from the safe-parcel layout that its writeToParcel writes: the count as field 2 and the weight, when there is one, as field 3. */
public final class IntFloatPairCreator implements Parcelable.Creator {
    public IntFloatPairCreator() {}

    public IntFloatPairCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int count = 0;
        Float weight = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    count = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    weight = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntFloatPair(weight, count);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntFloatPair[i];
    }
}
