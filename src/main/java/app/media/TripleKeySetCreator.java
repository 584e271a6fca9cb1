package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a TripleKeySet from the safe-parcel layout that its writeToParcel writes. */
public final class TripleKeySetCreator implements Parcelable.Creator {
    public TripleKeySetCreator() {}

    public TripleKeySetCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] primaryKey = null;
        byte[] secondaryKey = null;
        byte[] backupKey = null;
        int revision = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    primaryKey = ParcelReader.readByteArray(parcel, header);
                    break;
                case 2:
                    secondaryKey = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    backupKey = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    revision = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new TripleKeySet(primaryKey == null ? null : FactoryProvider.wrapBytes(primaryKey), secondaryKey == null ? null : FactoryProvider.wrapBytes(secondaryKey), backupKey == null ? null : FactoryProvider.wrapBytes(backupKey), revision);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TripleKeySet[i];
    }
}
