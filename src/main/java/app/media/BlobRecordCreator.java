package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a BlobRecord from the safe-parcel layout that its writeToParcel writes: the payload as field 1, the width as field 2 and the height as field 3. */
public final class BlobRecordCreator implements Parcelable.Creator {
    public BlobRecordCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] payload = null;
        int width = 0;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    payload = ParcelReader.readByteArray(parcel, header);
                    break;
                case 2:
                    width = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        BlobRecord record = new BlobRecord();
        record.payload = payload;
        record.width = width;
        record.height = height;
        return record;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BlobRecord[i];
    }
}
