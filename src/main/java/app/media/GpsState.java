package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A passkey request's extension number that the options carry in their gps slot. */
public final class GpsState extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            long value = 0L;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    value = ParcelReader.readLong(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new GpsState(value);
        }

        @Override
        public Object[] newArray(int size) {
            return new GpsState[size];
        }
    };

    public final long value;

    public GpsState(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GpsState && ObjectEquality.equal(Long.valueOf(this.value), Long.valueOf(((GpsState) other).value));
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
        ParcelWriter.writeLong(parcel, 1, this.value);
        ParcelWriter.endHeader(parcel, header);
    }
}
