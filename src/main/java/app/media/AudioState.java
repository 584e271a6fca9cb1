package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension flag that the options carry in their audio slot. */
public final class AudioState extends BooleanFlagParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new AudioState(readEnabled(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new AudioState[size];
        }
    };

    public AudioState(boolean enabled) {
        super(enabled);
    }
}
