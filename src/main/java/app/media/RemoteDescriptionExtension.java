package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension text that the options carry in their storage slot. */
public final class RemoteDescriptionExtension extends TextValueParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new RemoteDescriptionExtension(readValue(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new RemoteDescriptionExtension[size];
        }
    };

    public RemoteDescriptionExtension(String value) {
        super(value);
    }
}
