/*
 * Immutable Parcelable wrapper for a single int. equals and hashCode use only that int. toString
 * renders a decoded prefix, the value and a closing ']'. writeToParcel writes the value through
 * beginWithInt and closes the header with the token it returns.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class IntToken extends ParcelableBase {
    private static short[] encodedChars = { 23830, 23860, 23843, 23861, 23843, 23848, 23845, 23843, 23815, 23845, 23858, 23855, 23849, 23848, 23837, 23847, 23845, 23858, 23855, 23849, 23848, 23931 };
    public static final Parcelable.Creator CREATOR = new IntTokenCreator(0);
    public final int value;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public IntToken(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut; null fails the instanceof test and gives false.
        if (!(obj instanceof IntToken)) {
            return false;
        }
        IntToken intToken = (IntToken) obj;
        return this.value == intToken.value;
    }

    @Override
    public final int hashCode() {
        // A single-slot array holds only the value, so equal tokens give equal hashes.
        Object[] values = ArrayFactory.newSingleArray();
        CommonUtils.setFirstInt(values, this.value);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        StringBuilder sb = CommonUtils.newBuilder();
        String aA02 = decodeString(0, 22, 23878);
        sb.append(aA02);
        sb.append(this.value);
        // The closing ']' is appended after the decoded prefix from indices 0 to 22 and the value.
        return CollectionFactory.appendAndBuild(sb, ']');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginWithInt(parcel, this.value));
    }
}
