package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParsedTagIndex from the safe-parcel layout that its writeToParcel writes: the type name as field 2, the algorithm number as 3. */
public final class ParsedTagIndexCreator implements Parcelable.Creator {
    public ParsedTagIndexCreator() {}

    public ParsedTagIndexCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String tag = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    tag = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParsedTagIndex(tag, code);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParsedTagIndex[i];
    }
}
