/*
 * Immutable Parcelable wrapper for a single int that accepts any value. equals compares only the
 * value. hashCode and toString both use a two-slot array with a fixed first slot and the value
 * second. writeToParcel writes the value through beginWithInt and closes the header with the token
 * it returns.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class ParcelableInt extends ParcelableBase {
    private static short[] encodedChars = { 18555, 18522, 18505, 18518, 18524, 18522, 18539, 18502, 18511, 18522, 19794, 19831, 19810, 19831, 19795, 19834, 19827, 19835, 19827, 19832, 19810, 19754, 19810, 19823, 19814, 19827, 19756, 19766, 19763, 19813, 19770, 19766, 19808, 19831, 19834, 19811, 19827, 19756, 19766, 19763, 19826, 19752 };
    public final int value;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final Parcelable.Creator CREATOR = new ParcelableIntCreator(0);

    public ParcelableInt(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableInt)) {
            return false;
        }
        return this.value == ((ParcelableInt) obj).value;
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        // The constant 22 is the same for every instance, so only value changes the hash, in line
        // with equals.
        CommonUtils.setFirstInt(values, 22);
        CommonUtils.setSecondInt(values, this.value);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        Object[] values = ArrayFactory.newPairArray();
        // The first format argument is a decoded constant label from indices 0 to 10 and the
        // second is the value; the pattern from indices 10 to 42 consumes both.
        values[0] = decodeString(0, 10, 18495);
        CommonUtils.setSecondInt(values, this.value);
        return String.format(locale, decodeString(10, 42, 19734), values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The token returned by beginWithInt must reach finishHeader so the block is closed after
        // the value.
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginWithInt(parcel, this.value));
    }
}
