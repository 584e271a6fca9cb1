package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The converter that can travel in a parcel: written as an empty safe-parcel object. It holds no
 * mapping, so a value read back is the field's value as it is.
 */
public class Adapter extends ParcelableBase3 implements FieldConverter {
    public static final Parcelable.Creator<Adapter> CREATOR = new Parcelable.Creator<Adapter>() {
        @Override
        public Adapter createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, parcel.readInt());
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new Adapter();
        }

        @Override
        public Adapter[] newArray(int size) {
            return new Adapter[size];
        }
    };

    @Override
    public Object convertBack(Object value) {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }
}
