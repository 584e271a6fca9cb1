/*
 * Reads an ItemInfo from a kind name followed by three strings. The name must match one of two
 * candidates from decodeString and maps to SharedConstants.FIRST or SECOND; otherwise
 * unexpectedValue is thrown before any string is read.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class TypedPayloadCreator implements Parcelable.Creator {
    public TypedPayloadCreator() {}

    public TypedPayloadCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String kindName = CamelCaseHelper.readString(parcel);
        Integer num;
        // The candidates come from slices [0,9) and [9,16), which are 9 and 7 characters long.
        if (kindName.equals(decodeString(0, 9, -28641))) {
            num = SharedConstants.FIRST;
        } else if (kindName.equals(decodeString(9, 16, -22337))) {
            num = SharedConstants.SECOND;
        } else {
            throw SharedHelpers.unexpectedValue(kindName);
        }
        // Arguments are evaluated left to right, so the three strings reach the constructor in the
        // order they appear in the parcel.
        return new ItemInfo(num, parcel.readString(), parcel.readString(), parcel.readString());
    }

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ItemInfo[i];
    }

    private static short[] encoded = {-28584, -28582, -28591, -28582, -28595, -28578, -28597, -28582, -28581, -22276, -22291, -22278, -22274, -22293, -22288, -22291};
}
