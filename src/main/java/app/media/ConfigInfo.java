package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** The config info of a {@link JsonPayload}: one value, written as field 1. */
public class ConfigInfo extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new JsonCreator(1);
    public final String value;

    public ConfigInfo(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConfigInfo && ObjectEquality.areEqual(this.value, ((ConfigInfo) obj).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, this.value, 1, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
