package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a StringParcel from the parcel that its writeToParcel writes: the text alone. */
public final class StringParcelCreator implements Parcelable.Creator {
    public StringParcelCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new StringParcel(parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringParcel[i];
    }
}
