package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a NamedEntry2 back in the order its writeToParcel writes it: host, path, query, then the
 * secure flag as an int.
 */
public final class NamedEntry2Creator implements Parcelable.Creator {
    public NamedEntry2Creator(int i) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String host = parcel.readString();
        String path = parcel.readString();
        String query = parcel.readString();
        return new NamedEntry2(host, path, parcel.readInt() != 0, query);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NamedEntry2[size];
    }
}
