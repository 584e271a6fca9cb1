/*
 * Reads an Inner from a parcel: a kind name mapped to one of three SharedConstants values, then a
 * string, then an optional ImageSource3 read through its CREATOR when its flag is nonzero.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    public ResultCreator() {}

    public ResultCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The output length is i2 - i; for example, decodeString(9, 14, ...) gives five
        // characters.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String kindName = CamelCaseHelper.readString(parcel);
        Integer num;
        // Accepted names come from slices [0,4), [4,9) and [9,14), each with its own key. An
        // unknown name throws before anything else is read, and a null name throws
        // NullPointerException.
        if (kindName.equals(decodeString(0, 4, -27079))) {
            num = SharedConstants.FIRST;
        } else if (kindName.equals(decodeString(4, 9, -21656))) {
            num = SharedConstants.SECOND;
        } else if (kindName.equals(decodeString(9, 14, -27015))) {
            num = SharedConstants.THIRD;
        } else {
            throw SharedHelpers.unexpectedValue(kindName);
        }
        String readString = parcel.readString();
        ImageSource3 imageSource3 = (ImageSource3) (parcel.readInt() == 0 ? null : ImageSource3.CREATOR.createFromParcel(parcel));
        // The constructor takes the nested ImageSource3 first even though it is read last.
        return new Inner(imageSource3, num, readString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Inner[i];
    }

    private static short[] encoded = {-27027, -27012, -27039, -27027, -21727, -21723, -21719, -21713, -21715, -27089, -27088, -27075, -27076, -27082};
}
