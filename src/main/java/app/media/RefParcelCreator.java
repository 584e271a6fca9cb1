package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ParcelableRef from the parcel that its writeToParcel writes: the wrapped value alone. */
public final class RefParcelCreator implements Parcelable.Creator {
    public RefParcelCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableRef((TypedParcelable) parcel.readParcelable(ParcelableRef.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableRef[i];
    }
}
