package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A passkey request's extension that carries a list of numbered entries (PrfValue). */
public final class CellularState extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            List values = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    values = ParcelReader.readTypedListField(parcel, PrfValue.CREATOR, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new CellularState(values);
        }

        @Override
        public Object[] newArray(int size) {
            return new CellularState[size];
        }
    };

    public final List values;

    public CellularState(List values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CellularState && ObjectEquality.equal(this.values, ((CellularState) other).values);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.values);
    }

    @Override
    public String toString() {
        return String.valueOf(this.values);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeTypedList(parcel, this.values, 1, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
