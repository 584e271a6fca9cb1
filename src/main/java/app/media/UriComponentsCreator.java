package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a UriComponents as its writeToParcel writes it: scheme, host, path and fragment, as plain parcel strings in that order. */
public final class UriComponentsCreator implements Parcelable.Creator {
    public UriComponentsCreator() {}

    public UriComponentsCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String scheme = parcel.readString();
        String host = parcel.readString();
        String path = parcel.readString();
        String fragment = parcel.readString();
        return new UriComponents(scheme, host, path, fragment);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new UriComponents[i];
    }
}
