package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a LocationRequestInfo from the safe-parcel layout that its writeToParcel writes: the
 * request as field 1, the triggers as 5, then the tag, the flags, the account name, the label and
 * the expiration as 6 to 14. A missing field keeps its default.
 */
public final class LocationCreatorFactory implements Parcelable.Creator {
    public LocationCreatorFactory() {}

    public LocationCreatorFactory(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        LocationRequest request = null;
        List triggers = LocationRequestInfo.EMPTY_LIST;
        String tag = null;
        String accountName = null;
        String label = null;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        boolean flag5 = false;
        long expirationMillis = Long.MAX_VALUE;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    request = ParcelReader.createParcelable(parcel, LocationRequest.CREATOR, header);
                    break;
                case 5:
                    // The writer writes a list of parcelables typed, any other list as values.
                    triggers = new ArrayList();
                    SafeParcelReader.readList(parcel, header, triggers, LocationCreatorFactory.class.getClassLoader());
                    break;
                case 6:
                    tag = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    flag3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    flag4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    flag5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    label = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    expirationMillis = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestInfo(request, tag, accountName, label, triggers, expirationMillis, flag1, flag2, flag3, flag4, flag5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocationRequestInfo[i];
    }
}
