package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A passkey request's extension text that the options carry in their battery slot. */
public final class BatteryState extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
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
            return new BatteryState(value);
        }

        @Override
        public Object[] newArray(int size) {
            return new BatteryState[size];
        }
    };

    public final String value;

    public BatteryState(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BatteryState && ObjectEquality.equal(this.value, ((BatteryState) other).value);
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
