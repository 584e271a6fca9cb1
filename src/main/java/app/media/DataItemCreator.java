package app.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a DataItemParcel as its writeToParcel writes it: the uri as field 2, the assets' bundle as 4 and the data
 * as 5.
 */
public final class DataItemCreator implements Parcelable.Creator {
    public DataItemCreator(int unused) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Uri uri = null;
        Bundle bundle = null;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 5:
                    data = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DataItemParcel(uri, bundle, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataItemParcel[size];
    }
}
