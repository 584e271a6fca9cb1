package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reads the safe-parcel layouts of {@link JsonPayload} (kind 0) and its parts: {@link ConfigInfo} (1),
 * {@link ListItem} (2), {@link ItemList} (3), {@link Header} (4) and {@link Extras} (5).
 */
public final class JsonCreator implements Parcelable.Creator {
    public final int kind;

    public JsonCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Object[] fields = new Object[6];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            if (kind == 0 && id >= 1 && id <= 4) {
                Parcelable.Creator creator = id == 1 ? ItemList.CREATOR : id == 2 ? Header.CREATOR : id == 3 ? ConfigInfo.CREATOR : Extras.CREATOR;
                fields[id] = ParcelReader.createParcelable(parcel, creator, header);
            } else if (kind == 0 && id == 5 || (kind == 1 || kind == 2) && id <= 2 && id >= 1) {
                fields[id] = ParcelReader.readString(parcel, header);
            } else if (kind == 3 && id == 1) {
                fields[id] = ParcelReader.readTypedListField(parcel, ListItem.CREATOR, header);
            } else if ((kind == 4 || kind == 5) && id == 1) {
                fields[id] = ParcelReader.readBundle(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 0:
                return new JsonPayload((ConfigInfo) fields[3], (ItemList) fields[1], (Header) fields[2], (Extras) fields[4], (String) fields[5]);
            case 1:
                return new ConfigInfo((String) fields[1]);
            case 2:
                return new ListItem((String) fields[1], (String) fields[2]);
            case 3:
                return new ItemList((List) fields[1]);
            case 4:
                return new Header((Bundle) fields[1]);
            default:
                return new Extras((Bundle) fields[1]);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new JsonPayload[size];
            case 1:
                return new ConfigInfo[size];
            case 2:
                return new ListItem[size];
            case 3:
                return new ItemList[size];
            case 4:
                return new Header[size];
            default:
                return new Extras[size];
        }
    }
}
