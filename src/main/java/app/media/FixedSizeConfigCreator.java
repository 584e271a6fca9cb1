package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a FixedSizeConfig as its writeToParcel writes it: the first and second PixelSize inline, then
 * the flag as an int (1 for true).
 */
public final class FixedSizeConfigCreator implements Parcelable.Creator {
    public FixedSizeConfigCreator() {}

    public FixedSizeConfigCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Parcelable.Creator dimensions = PixelSize.CREATOR;
        PixelSize first = (PixelSize) dimensions.createFromParcel(parcel);
        PixelSize second = (PixelSize) dimensions.createFromParcel(parcel);
        boolean enabled = parcel.readInt() != 0;
        return new FixedSizeConfig(first, second, enabled);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FixedSizeConfig[i];
    }
}
