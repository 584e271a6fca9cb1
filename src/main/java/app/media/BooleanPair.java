/*
 * Immutable Parcelable value that holds two boolean flags. equals compares both flags. hashCode
 * and toString fill the same kind of two-slot array from the flags, then pass it to
 * Arrays.hashCode or String.format, so two instances that compare equal also hash alike.
 * writeToParcel opens a header, writes the flags as fields 1 and 2, and then closes the header.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class BooleanPair extends ParcelableBase {
    /**
     * Masked character table; decodeString takes a slice of it and unmasks the slice with an XOR
     * key.
     */
    private static short[] encodedChars = { 30415, 30445, 30456, 30425, 30453, 30452, 30452, 30463, 30457, 30446, 30451, 30444, 30451, 30446, 30435, 30425, 30459, 30442, 30459, 30456, 30451, 30454, 30451, 30446, 30435, 30374, 30409, 30391, 30409, 30414, 30409, 30368, 30394, 30399, 30441, 30390, 30394, 30410, 30391, 30409, 30414, 30409, 30368, 30394, 30399, 30441, 30372 };
    public static final Parcelable.Creator CREATOR = new BooleanPairCreator(0);
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * Returns the chars from index i up to, but not including, i2, each XORed with i3. i2 must not
     * be below i and the range must lie inside encodedChars, or the array allocation or the
     * indexing throws.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public BooleanPair(boolean z, boolean z2) {
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanPair)) {
            return false;
        }
        BooleanPair booleanPair = (BooleanPair) obj;
        // Both flags must match; the order of the fields matters, so (true, false) is not equal to
        // (false, true).
        if (this.firstFlag != booleanPair.firstFlag || this.secondFlag != booleanPair.secondFlag) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        CommonUtils.setFirstBoolean(values, this.firstFlag);
        ArrayBuilder.setSecondBoolean(values, this.secondFlag);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        Object[] values = ArrayFactory.newPairArray();
        CommonUtils.setFirstBoolean(values, this.firstFlag);
        ArrayBuilder.setSecondBoolean(values, this.secondFlag);
        // The format pattern is the whole table, indices 0 to 47 unmasked with 30362, and it
        // receives the two flag values as its arguments.
        return String.format(locale, decodeString(0, 47, 30362), values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        boolean z = this.firstFlag;
        boolean z2 = this.secondFlag;
        // The token that beginHeader returns must be handed back to finishHeader after the fields
        // are written, so that the block is closed around exactly these two fields.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, z);
        ParcelWriter.writeBoolean(parcel, 2, z2);
        ParcelWriter.finishHeader(parcel, header);
    }
}
