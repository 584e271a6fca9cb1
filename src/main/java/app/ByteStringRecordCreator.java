package app;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.ParcelReader;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ByteStringRecord as its writeToParcel writes it: the three byte strings as fields 2 to 4,
 * the labels as field 5.
 */
public final class ByteStringRecordCreator implements Parcelable.Creator {
    public ByteStringRecordCreator(int i) {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] primary = null;
        byte[] secondary = null;
        byte[] tertiary = null;
        String[] labels = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    primary = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    secondary = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    tertiary = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    labels = ParcelReader.readStringArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ByteStringRecord(primary, secondary, tertiary, labels);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteStringRecord[size];
    }
}
