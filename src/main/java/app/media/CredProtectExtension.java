package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension flag that the options carry in their sensor slot. */
public final class CredProtectExtension extends BooleanFlagParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CredProtectExtension(readEnabled(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new CredProtectExtension[size];
        }
    };

    public CredProtectExtension(boolean enabled) {
        super(enabled);
    }
}
