package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a TimeWindow as its writeToParcel writes it: enabled 1, end 2 and start 3.
 */
public final class TimeWindowCreator implements Parcelable.Creator {
    public TimeWindowCreator(int i) {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean enabled = false;
        long endMillis = 0L;
        long startMillis = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    endMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    startMillis = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new TimeWindow(startMillis, enabled, endMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeWindow[size];
    }
}
