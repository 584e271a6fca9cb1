package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension that asks for the authenticator's HMAC secret; it carries no value. */
public final class HmacSecretExtension extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            parcel.setDataPosition(end);
            return new HmacSecretExtension();
        }

        @Override
        public Object[] newArray(int size) {
            return new HmacSecretExtension[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        return other instanceof HmacSecretExtension;
    }

    @Override
    public int hashCode() {
        return HmacSecretExtension.class.hashCode();
    }

    @Override
    public String toString() {
        return "true";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endHeader(parcel, ParcelWriter.beginHeader(parcel));
    }
}
