package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a StringTriple as its writeToParcel writes it: value, type and name, as plain parcel strings in that order. */
public final class StringTripleCreator implements Parcelable.Creator {
    public StringTripleCreator() {}

    public StringTripleCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String value = parcel.readString();
        String type = parcel.readString();
        String name = parcel.readString();
        return new StringTriple(value, type, name);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringTriple[i];
    }
}
