package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ModeConfig from the safe-parcel layout that its writeToParcel writes: the connection as
 * field 2, then the operation, priority and flags as fields 3 to 5.
 */
public final class ModeConfigCreator implements Parcelable.Creator {
    public ModeConfigCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        AccountRef connection = null;
        int operation = 0;
        int priority = 0;
        int flags = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    connection = (AccountRef) ParcelReader.createParcelable(parcel, AccountRef.CREATOR, header);
                    break;
                case 3:
                    operation = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    priority = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ModeConfig(connection, operation, priority, flags);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ModeConfig[i];
    }
}
