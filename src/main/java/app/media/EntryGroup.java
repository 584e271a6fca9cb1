package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/** One keyed group of a NodeGroupParcel: field 1 the version, 2 the key, 3 its EntryPairs. */
public final class EntryGroup extends ParcelableBase3 {
    public static final Parcelable.Creator<EntryGroup> CREATOR = new Parcelable.Creator<EntryGroup>() {
        @Override
        public EntryGroup createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            int version = 0;
            String key = null;
            ArrayList<EntryPair> entries = null;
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
                        entries = ParcelReader.readTypedListField(parcel, EntryPair.CREATOR, header);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new EntryGroup(version, key, entries);
        }

        @Override
        public EntryGroup[] newArray(int size) {
            return new EntryGroup[size];
        }
    };

    public final int version;
    public final String key;
    public final ArrayList<EntryPair> entries;

    /** One pair a record, in the map's iteration order. */
    public EntryGroup(String key, Map<String, TypeRecord> records) {
        this.version = 1;
        this.key = key;
        this.entries = new ArrayList<>();
        for (Map.Entry<String, TypeRecord> record : records.entrySet()) {
            this.entries.add(new EntryPair(record.getKey(), record.getValue()));
        }
    }

    EntryGroup(int version, String key, ArrayList<EntryPair> entries) {
        this.version = version;
        this.key = key;
        this.entries = entries;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeString(parcel, this.key, 2, false);
        ParcelWriter.writeTypedList(parcel, this.entries, 3, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
