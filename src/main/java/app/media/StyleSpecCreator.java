package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StyleSpec as its writeToParcel writes it: priority 2, level 3 and tag 4.
 */
public final class StyleSpecCreator implements Parcelable.Creator {
    public StyleSpecCreator(int i) {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte priority = 0;
        byte level = 0;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    priority = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    level = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    tag = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StyleSpec(tag, priority, level);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpec[size];
    }
}
