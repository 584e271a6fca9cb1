package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a TypeRecord from the layout its writeToParcel writes: kind as field 1, then fields 2 to 9. */
public final class TypeRecordCreator implements Parcelable.Creator {
    public TypeRecordCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int kind = 0;
        int index = 0;
        boolean optional = false;
        int flags = 0;
        boolean nullable = false;
        String name = null;
        int order = 0;
        String typeName = null;
        Holder holder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    kind = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    index = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    optional = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    nullable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    name = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    order = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    typeName = ParcelReader.createString(parcel, header);
                    break;
                case 9:
                    holder = ParcelReader.createParcelable(parcel, Holder.CREATOR, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new TypeRecord(holder, name, typeName, kind, index, flags, order, optional, nullable);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TypeRecord[i];
    }
}
