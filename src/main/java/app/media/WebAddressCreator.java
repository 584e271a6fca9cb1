package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a WebAddress back in the order its writeToParcel writes it: host, path, query, then the
 * secure flag as an int.
 */
public final class WebAddressCreator implements Parcelable.Creator {
    public WebAddressCreator(int i) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String host = parcel.readString();
        String path = parcel.readString();
        String query = parcel.readString();
        return new WebAddress(host, path, parcel.readInt() != 0, query);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WebAddress[size];
    }
}
