package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ShortText from the safe-parcel layout that its writeToParcel writes: the text as field 1. */
public final class ShortTextCreator implements Parcelable.Creator {
    public ShortTextCreator() {}

    public ShortTextCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    text = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ShortText(text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ShortText[i];
    }
}
