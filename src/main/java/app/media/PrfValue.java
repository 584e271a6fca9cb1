package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** One numbered entry of a passkey request's extension list: three byte strings and its number. */
public final class PrfValue extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            byte[] first = null;
            byte[] second = null;
            byte[] third = null;
            long number = 0L;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        first = ParcelReader.readByteArray(parcel, header);
                        break;
                    case 2:
                        second = ParcelReader.readByteArray(parcel, header);
                        break;
                    case 3:
                        third = ParcelReader.readByteArray(parcel, header);
                        break;
                    case 4:
                        number = ParcelReader.readLong(parcel, header);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new PrfValue(first, second, third, number);
        }

        @Override
        public Object[] newArray(int size) {
            return new PrfValue[size];
        }
    };

    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final long number;

    public PrfValue(byte[] first, byte[] second, byte[] third, long number) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PrfValue)) {
            return false;
        }
        PrfValue that = (PrfValue) other;
        return Arrays.equals(this.first, that.first) && Arrays.equals(this.second, that.second) && Arrays.equals(this.third, that.third) && this.number == that.number;
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[]{this.first, this.second, this.third, this.number});
    }

    @Override
    public String toString() {
        return this.number + ": " + Base64TextUtils.encode(this.first) + ", " + Base64TextUtils.encode(this.second) + ", " + Base64TextUtils.encode(this.third);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeByteArray(parcel, this.first, 1, false);
        ParcelWriter.writeByteArray(parcel, this.second, 2, false);
        ParcelWriter.writeByteArray(parcel, this.third, 3, false);
        ParcelWriter.writeLong(parcel, 4, this.number);
        ParcelWriter.endHeader(parcel, header);
    }
}
