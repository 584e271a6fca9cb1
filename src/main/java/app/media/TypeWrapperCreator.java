package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a TypeWrapper from the algorithm number that its writeToParcel writes. */
public final class TypeWrapperCreator implements Parcelable.Creator {
    public TypeWrapperCreator() {}

    public TypeWrapperCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            return TypeWrapper.fromCode(parcel.readInt());
        } catch (UnknownTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TypeWrapper[i];
    }
}
