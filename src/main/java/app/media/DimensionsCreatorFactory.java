package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a PixelSize as its writeToParcel writes it: the width, then the height, as plain ints. */
public final class DimensionsCreatorFactory implements Parcelable.Creator {
    public DimensionsCreatorFactory() {}

    public DimensionsCreatorFactory(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int width = parcel.readInt();
        int height = parcel.readInt();
        return new PixelSize(width, height);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PixelSize[i];
    }
}
