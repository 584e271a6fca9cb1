package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParcelablePolicy from the safe-parcel layout that its writeToParcel writes: the attachment, the flag, the verification and the resolved policy as fields 2 to 5. */
public final class PolicyCreator implements Parcelable.Creator {
    public PolicyCreator() {}

    public PolicyCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String uri = null;
        Boolean enabled = null;
        String receiverType = null;
        String policy = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    uri = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    enabled = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 4:
                    receiverType = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    policy = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelablePolicy(enabled, uri, receiverType, policy);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelablePolicy[i];
    }
}
