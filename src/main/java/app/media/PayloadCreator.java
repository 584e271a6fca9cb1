package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a PayloadParcel as its writeToParcel writes it: status code 2, path 3, payload 4 and tag 5.
 */
public final class PayloadCreator implements Parcelable.Creator {
    public PayloadCreator(int i) {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int statusCode = 0;
        String path = null;
        byte[] payload = null;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    path = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    payload = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    tag = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PayloadParcel(path, tag, payload, statusCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PayloadParcel[size];
    }
}
