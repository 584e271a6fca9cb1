package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a FixedSizeConfig as its writeToParcel writes it: the first and second Dimensions2 inline, then
 * the flag as an int (1 for true).
 */
public final class FixedSizeConfigCreator implements Parcelable.Creator {
    public FixedSizeConfigCreator() {}

    public FixedSizeConfigCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Parcelable.Creator dimensions = Dimensions2.CREATOR;
        Dimensions2 first = (Dimensions2) dimensions.createFromParcel(parcel);
        Dimensions2 second = (Dimensions2) dimensions.createFromParcel(parcel);
        boolean enabled = parcel.readInt() != 0;
        return new FixedSizeConfig(first, second, enabled);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FixedSizeConfig[i];
    }
}
