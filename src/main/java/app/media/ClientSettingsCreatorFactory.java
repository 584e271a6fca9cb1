package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a ClientSettings from the safe-parcel layout that its writeToParcel writes: the settings as
 * field 1, the provider, payload and enabled flag as 2 to 4, the three lists as 5 to 7, the config
 * and the source as 8 and 9. A missing field keeps its default.
 */
public final class ClientSettingsCreatorFactory implements Parcelable.Creator {
    public ClientSettingsCreatorFactory(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        BoundedLevel settings = null;
        ShortText provider = null;
        byte[] payload = null;
        boolean enabled = false;
        List firstList = null;
        List secondList = null;
        List thirdList = null;
        BooleanPair config = null;
        ParcelableInt source = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    settings = (BoundedLevel) ParcelReader.createParcelable(parcel, BoundedLevel.CREATOR, header);
                    break;
                case 2:
                    provider = (ShortText) ParcelReader.createParcelable(parcel, ShortText.CREATOR, header);
                    break;
                case 3:
                    payload = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    firstList = readList(parcel, header);
                    break;
                case 6:
                    secondList = readList(parcel, header);
                    break;
                case 7:
                    thirdList = readList(parcel, header);
                    break;
                case 8:
                    config = (BooleanPair) ParcelReader.createParcelable(parcel, BooleanPair.CREATOR, header);
                    break;
                case 9:
                    source = (ParcelableInt) ParcelReader.createParcelable(parcel, ParcelableInt.CREATOR, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ClientSettings(provider, source, settings, config, firstList, secondList, thirdList, payload, enabled);
    }

    private static List readList(Parcel parcel, int header) {
        List list = new ArrayList();
        SafeParcelReader.readList(parcel, header, list, ClientSettingsCreatorFactory.class.getClassLoader());
        return list;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClientSettings[i];
    }
}
