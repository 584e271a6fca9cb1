package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A passkey request's extension text that the options carry in their battery slot. */
public final class BatteryState extends TextValueParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new BatteryState(readValue(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new BatteryState[size];
        }
    };

    public BatteryState(String value) {
        super(value);
    }
}
