/*
 * Reads a StatusInfo2 as an optional status name followed by two strings. A zero flag leaves the
 * status null. Otherwise the name must equal the single accepted string from decodeString, or
 * unexpectedValue is thrown.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class OptionalIntegerCreator implements Parcelable.Creator {
    public OptionalIntegerCreator() {}

    public OptionalIntegerCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Integer num;
        if (CamelCaseHelper.readInt(parcel) == 0) {
            num = null;
        } else {
            String readString = parcel.readString();
            // Only one name is accepted here: the seven characters of slice [0,7).
            if (readString.equals(decodeString(0, 7, -31914))) {
                num = SharedConstants.FIRST;
            } else {
                throw SharedHelpers.unexpectedValue(readString);
            }
        }
        // Java evaluates arguments left to right, so the first string read becomes the second
        // constructor argument and the next one becomes the third.
        return new StatusInfo2(num, parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StatusInfo2[i];
    }

    private static short[] encoded = {-31984, -31980, -31991, -31994, -31975, -31995, -31998};
}
