package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ParcelBundle: a header tagged with its position, field 2 the message's own parcel bytes
 * and field 3 its NodeGroupParcel schema.
 */
public final class CreatorImpl implements Parcelable.Creator {
    public CreatorImpl(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int tag = parcel.readInt();
        int size = ParcelReader.readFieldSize(parcel, tag);
        int end = parcel.dataPosition() + size;
        Parcel message = null;
        NodeGroupParcel schema = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2: {
                    int length = ParcelReader.readFieldSize(parcel, header);
                    int start = parcel.dataPosition();
                    message = Parcel.obtain();
                    message.appendFrom(parcel, start, length);
                    parcel.setDataPosition(start + length);
                    break;
                }
                case 3:
                    schema = (NodeGroupParcel) ParcelReader.createParcelable(parcel, NodeGroupParcel.CREATOR, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelBundle(message, schema, (char) tag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelBundle[i];
    }
}
