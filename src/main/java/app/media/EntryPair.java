package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** One named TypeRecord of a NodeGroupParcel group: field 1 the version, 2 the key, 3 the record. */
public final class EntryPair extends ParcelableBase3 {
    public static final Parcelable.Creator<EntryPair> CREATOR = new Parcelable.Creator<EntryPair>() {
        @Override
        public EntryPair createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            int version = 0;
            String key = null;
            TypeRecord value = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        version = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        key = ParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        value = (TypeRecord) ParcelReader.createParcelable(parcel, TypeRecord.CREATOR, header);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new EntryPair(version, key, value);
        }

        @Override
        public EntryPair[] newArray(int size) {
            return new EntryPair[size];
        }
    };

    public final int version;
    public final String key;
    public final TypeRecord value;

    public EntryPair(String key, TypeRecord value) {
        this(1, key, value);
    }

    EntryPair(int version, String key, TypeRecord value) {
        this.version = version;
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeString(parcel, this.key, 2, false);
        ParcelWriter.writeParcelable(parcel, this.value, 3, flags, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
