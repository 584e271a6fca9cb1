package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads a NodeGroupParcel: field 1 the version, 2 its EntryGroups, 3 the label. */
public final class NodeGroupCreator implements Parcelable.Creator {
    public NodeGroupCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        ArrayList<EntryGroup> groups = null;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    groups = ParcelReader.readTypedListField(parcel, EntryGroup.CREATOR, header);
                    break;
                case 3:
                    label = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new NodeGroupParcel(groups, version, label);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new NodeGroupParcel[i];
    }
}
