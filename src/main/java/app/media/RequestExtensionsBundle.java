package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Extra request values that a passkey request's options may carry, as a bundle. */
public final class RequestExtensionsBundle extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            Bundle values = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    values = ParcelReader.readBundle(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new RequestExtensionsBundle(values);
        }

        @Override
        public Object[] newArray(int size) {
            return new RequestExtensionsBundle[size];
        }
    };

    public final Bundle values;

    public RequestExtensionsBundle(Bundle values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return String.valueOf(this.values);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBundle(this.values, parcel, 1);
        ParcelWriter.endHeader(parcel, header);
    }
}
