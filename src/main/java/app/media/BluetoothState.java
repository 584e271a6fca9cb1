package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension flag that the options carry in their bluetooth slot. */
public final class BluetoothState extends BooleanFlagParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new BluetoothState(readEnabled(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new BluetoothState[size];
        }
    };

    public BluetoothState(boolean enabled) {
        super(enabled);
    }
}
