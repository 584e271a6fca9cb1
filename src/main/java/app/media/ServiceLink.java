package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The link that a ServiceParams carries as its field 5: a safe-parcel object whose fields no file reads, so it is read
 * past them and written empty.
 */
public final class ServiceLink extends ParcelableBase3 {
    public static final Parcelable.Creator<ServiceLink> CREATOR = new Parcelable.Creator<ServiceLink>() {
        @Override
        public ServiceLink createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, parcel.readInt());
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ServiceLink();
        }

        @Override
        public ServiceLink[] newArray(int size) {
            return new ServiceLink[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }
}
