package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** The header of a {@link JsonPayload}: a Bundle of values, written as field 1. */
public class Header extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new JsonCreator(4);
    public final android.os.Bundle values;

    public Header(android.os.Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBundle(this.values, parcel, 1);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
