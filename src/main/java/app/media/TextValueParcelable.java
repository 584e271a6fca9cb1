package app.media;

import android.os.Parcel;

/** The base of a passkey request's extension texts: one text, written as field 1. */
public abstract class TextValueParcelable extends ParcelableBase3 {
    public final String value;

    protected TextValueParcelable(String value) {
        this.value = value;
    }

    /** Reads the text that writeToParcel wrote. */
    static String readValue(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 1) {
                value = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ObjectEquality.equal(this.value, ((TextValueParcelable) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, this.value, 1, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
