/*
 * Reads a ListMapRecord from a parcel in a fixed order: a kind resolved by ParcelKind.valueOf,
 * four strings, a name mapped to one of four SharedConstants values, and a flag. Then come an
 * optional map, more strings and flags, an optional SortOrder, a string list, a nested parcelable
 * and a final flag. Optional parts are preceded by an int presence flag. Everything is gathered
 * into locals and passed to the ListMapRecord constructor.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ListMapCreator implements Parcelable.Creator {
    public ListMapCreator() {}

    public ListMapCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ParcelKind valueOf = ParcelKind.valueOf(CamelCaseHelper.readString(parcel));
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        String readString3 = parcel.readString();
        String readString4 = parcel.readString();
        Integer num;
        // The candidates are slices [0,4), [4,19), [19,31) and [31,47), with lengths 4, 15, 12 and
        // 16. An unmatched name throws through SharedHelpers.unexpectedValue.
        if (readString4.equals(decodeString(0, 4, -27504))) {
            num = SharedConstants.FIRST;
        } else if (readString4.equals(decodeString(4, 19, -28498))) {
            num = SharedConstants.SECOND;
        } else if (readString4.equals(decodeString(19, 31, -28726))) {
            num = SharedConstants.THIRD;
        } else if (readString4.equals(decodeString(31, 47, -22303))) {
            num = SharedConstants.FOURTH;
        } else {
            throw SharedHelpers.unexpectedValue(readString4);
        }
        boolean flag = ToStringFinisher.readBoolean(parcel);
        // A zero flag yields a null map. A nonzero flag reads a size and then fills a
        // LinkedHashMap, whose insertion order keeps entries in wire order.
        int readInt = parcel.readInt();
        LinkedHashMap map;
        if (readInt == 0) {
            map = null;
        } else {
            int size = parcel.readInt();
            map = ArrayFactory2.newLinkedHashMap(size);
            // Each call reads one entry into the map and returns the next index.
            for (int i = 0; i != size; i = AndroidUtils.readMapEntry(parcel, map, i)) {}
        }
        String readString5 = parcel.readString();
        String readString6 = parcel.readString();
        boolean flag2 = ToStringFinisher.readBoolean(parcel);
        boolean flag3 = ToStringFinisher.readBoolean(parcel);
        SortOrder sortOrder = null;
        // SortOrder is read only when its flag is nonzero; otherwise it stays null.
        if (parcel.readInt() != 0) {
            sortOrder = SortOrder.valueOf(parcel.readString());
        }
        String readString7 = parcel.readString();
        ArrayList<String> list = parcel.createStringArrayList();
        ParcelableRefA parcelableRefA = (ParcelableRefA) ArrayFill.readParcelable(parcel, ListMapRecord.class);
        // The last boolean is read inside the argument list. Java evaluates arguments left to
        // right and this is the only read there, so it is still consumed after the nested
        // parcelable.
        return new ListMapRecord(valueOf, sortOrder, parcelableRefA, num, readString, readString2, readString3, readString5, readString6, readString7, list, map, flag, flag2, flag3, ToStringFinisher.readBoolean(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListMapRecord[i];
    }

    /**
     * The four candidate names for the mapping above are stored here back to back.
     */
    private static short[] encoded = {-27426, -27425, -27426, -27435, -28435, -28433, -28418, -28422, -28421, -28420, -28437, -28431, -28435, -28447, -28448, -28419, -28437, -28448, -28422, -28794, -28797, -28772, -28785, -28779, -28791, -28789, -28774, -28770, -28769, -28776, -28785, -22364, -22343, -22347, -22364, -22353, -22363, -22364, -22363, -22338, -22366, -22368, -22351, -22347, -22348, -22349, -22364};
}
