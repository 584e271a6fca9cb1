/*
 * Reads an ImageSource3 as four strings followed by an optional type name. The name is present
 * only when its int flag is nonzero, and it must match one of two strings from decodeString,
 * mapping to SharedConstants.FIRST or SECOND. A zero flag leaves the type null.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCreator implements Parcelable.Creator {
    public TokenCreator() {}

    public TokenCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String value = CamelCaseHelper.readString(parcel);
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        String readString3 = parcel.readString();
        Integer num = null;
        if (parcel.readInt() != 0) {
            String readString4 = parcel.readString();
            // Slices [0,8) and [8,14) give names of 8 and 6 characters. Any other string throws
            // through SharedHelpers.unexpectedValue.
            if (readString4.equals(decodeString(0, 8, -26534))) {
                num = SharedConstants.FIRST;
            } else if (readString4.equals(decodeString(8, 14, -20938))) {
                num = SharedConstants.SECOND;
            } else {
                throw SharedHelpers.unexpectedValue(readString4);
            }
        }
        // The type is passed first although it is read last; the four strings keep their read
        // order.
        return new ImageSource3(num, value, readString, readString2, readString3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ImageSource3[i];
    }

    private static short[] encoded = {-26614, -26603, -26616, -26610, -26616, -26597, -26605, -26610, -20891, -20889, -20893, -20873, -20892, -20877};
}
