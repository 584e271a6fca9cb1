package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a KeySet from the parcel that its writeToParcel writes: the five keys' bytes as fields 2 to 6. */
public final class KeySetCreator implements Parcelable.Creator {
    public KeySetCreator(int unused) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] keyOne = null;
        byte[] keyTwo = null;
        byte[] keyThree = null;
        byte[] keyFour = null;
        byte[] keyFive = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    keyOne = ParcelReader.readByteArrayField(parcel, header);
                    break;
                case 3:
                    keyTwo = ParcelReader.readByteArrayField(parcel, header);
                    break;
                case 4:
                    keyThree = ParcelReader.readByteArrayField(parcel, header);
                    break;
                case 5:
                    keyFour = ParcelReader.readByteArrayField(parcel, header);
                    break;
                case 6:
                    keyFive = ParcelReader.readByteArrayField(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new KeySet(keyOne, keyTwo, keyThree, keyFour, keyFive);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeySet[size];
    }
}
