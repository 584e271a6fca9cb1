package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries a TypeRecord's adapter through a parcel: field 1 the version, field 2 the adapter. */
public final class Holder extends ParcelableBase3 {
    public static final Parcelable.Creator<Holder> CREATOR = new Parcelable.Creator<Holder>() {
        @Override
        public Holder createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            int version = 0;
            Adapter adapter = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        version = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        adapter = ParcelReader.createParcelable(parcel, Adapter.CREATOR, header);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new Holder(version, adapter);
        }

        @Override
        public Holder[] newArray(int size) {
            return new Holder[size];
        }
    };

    public final int version;
    public final Adapter adapter;

    public Holder(Adapter adapter) {
        this(1, adapter);
    }

    Holder(int version, Adapter adapter) {
        this.version = version;
        this.adapter = adapter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, this.adapter, 2, flags, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
