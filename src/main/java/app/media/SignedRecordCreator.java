package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a SignedRecord from the safe-parcel layout that its writeToParcel writes: the key bytes, alias, issuer and subject as fields 2 to 5. */
public final class SignedRecordCreator implements Parcelable.Creator {
    public SignedRecordCreator() {}

    public SignedRecordCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] sessionKey = null;
        String alias = null;
        String issuer = null;
        String subject = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    sessionKey = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    alias = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    issuer = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    subject = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignedRecord(alias, sessionKey, issuer, subject);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignedRecord[i];
    }
}
