package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a KeyBundle from the safe-parcel layout that its writeToParcel writes: the key as field 1, the iv as field 2 and the mac as field 3. */
public final class KeyBundleCreator implements Parcelable.Creator {
    public KeyBundleCreator() {}

    public KeyBundleCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] key = null;
        byte[] iv = null;
        byte[] mac = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    key = ParcelReader.readByteArray(parcel, header);
                    break;
                case 2:
                    iv = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    mac = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new KeyBundle(key, iv, mac);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new KeyBundle[i];
    }
}
