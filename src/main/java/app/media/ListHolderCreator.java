package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads a ListHolder: field 1 the version, fields 2 to 6 its five string lists. */
public final class ListHolderCreator implements Parcelable.Creator {
    public ListHolderCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        List[] lists = new List[5];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            if (id == 1) {
                version = ParcelReader.readInt(parcel, header);
            } else if (id >= 2 && id <= 6) {
                lists[id - 2] = SafeParcelReader.createStringList(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ListHolder(lists[0], lists[1], lists[2], lists[3], lists[4], version);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListHolder[i];
    }
}
