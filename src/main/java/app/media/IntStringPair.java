/*
 * Immutable Parcelable pair of an int index and a String label. equals needs both to match, but
 * hashCode uses only the index. toString joins the index and the label with a one-character
 * separator. writeToParcel writes the index through beginWithInt, then writes the label and closes
 * the header in one helper call.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class IntStringPair extends ParcelableBase {
    private static short[] encodedChars = { 18000 };
    public static final Parcelable.Creator CREATOR = new IntStringPairCreator(0);
    public final int index;
    public final String label;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public IntStringPair(int i, String str) {
        this.index = i;
        this.label = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntStringPair)) {
            return false;
        }
        IntStringPair intStringPair = (IntStringPair) obj;
        // The label is compared through ObjectEquality.areEqual instead of calling label.equals
        // directly.
        if (intStringPair.index != this.index || !ObjectEquality.areEqual(intStringPair.label, this.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is just the index. Pairs with the same index but different labels share a hash,
        // which still agrees with equals, because equal pairs always have equal indexes.
        return this.index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = CommonUtils.newBuilder();
        sb.append(this.index);
        // The single-character separator placed between the index and the label.
        String aA02 = decodeString(0, 1, 18026);
        sb.append(aA02);
        return CommonUtils.appendAndBuild(this.label, sb);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header token from beginWithInt is passed on to writeStringAndFinish, which writes
        // the label and closes the block.
        int header = ParcelWriter.beginWithInt(parcel, this.index);
        ParcelableBase.writeStringAndFinish(parcel, this.label, header);
    }
}
