package app.media;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The base of a passkey request's extension flags: one flag, written as field 1. */
public abstract class BooleanFlagParcelable extends ParcelableBase3 {
    public final boolean enabled;

    protected BooleanFlagParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    /** Reads the flag that writeToParcel wrote. */
    static boolean readEnabled(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 1) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ObjectEquality.equal(Boolean.valueOf(this.enabled), Boolean.valueOf(((BooleanFlagParcelable) other).enabled));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return String.valueOf(this.enabled);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        ParcelWriter.endHeader(parcel, header);
    }
}
