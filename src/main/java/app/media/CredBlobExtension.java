package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension that asks whether a credential blob may be stored. */
public final class CredBlobExtension extends BooleanFlagParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CredBlobExtension(readEnabled(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new CredBlobExtension[size];
        }
    };

    public CredBlobExtension(boolean enabled) {
        super(enabled);
    }
}
