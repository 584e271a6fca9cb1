package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a MessageHeader from the safe-parcel layout that its writeToParcel writes: the type name, key bytes and transports as fields 2 to 4. */
public final class MessageHeaderCreator implements Parcelable.Creator {
    public MessageHeaderCreator() {}

    public MessageHeaderCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String sender = null;
        byte[] publicKey = null;
        java.util.List recipients = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    sender = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    publicKey = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    recipients = new java.util.ArrayList();
                    SafeParcelReader.readList(parcel, header, recipients, MessageHeaderCreator.class.getClassLoader());
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new MessageHeader(sender, recipients, publicKey);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MessageHeader[i];
    }
}
