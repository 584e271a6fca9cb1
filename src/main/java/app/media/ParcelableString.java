/*
 * Immutable Parcelable wrapper for a non-null String. The constructor rejects null, so equals,
 * hashCode and toString can use value without a null branch. toString wraps the value between a
 * decoded prefix and a decoded suffix. writeToParcel opens a header, then writes the string and
 * closes the header in one helper call.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ParcelableString extends ParcelableBase {
    private static short[] encodedChars = { 18960, 19007, 18994, 19001, 18967, 18982, 18982, 18975, 18994, 18963, 18990, 18978, 18995, 19000, 18981, 19007, 19001, 19000, 18989, 18999, 18982, 18982, 19007, 18994, 19051, 19057, 24431, 24373 };
    public final String value;

    /**
     * offset is the start index, params is the exclusive end, and decryptedChars is the XOR key
     * applied to each char in that range. For example, (26, 28, key) yields two chars.
     */
    private static String decodeString(int offset, int params, int decryptedChars) {
        char[] nextChar = new char[params - offset];
        for(int encryptedChars = 0; encryptedChars < params - offset; encryptedChars ++) {
            int length = encodedChars[offset + encryptedChars];
            nextChar[encryptedChars] = (char) (length ^ decryptedChars);
        }
        return new String(nextChar);
    }

    public static final Parcelable.Creator CREATOR = new ParcelableStringCreator(0);

    public ParcelableString(String str) {
        // A null value is rejected here, because equals calls value.equals and would otherwise
        // fail on a null value.
        Checks.checkNotNull(str);
        this.value = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ParcelableString)) {
            return false;
        }
        ParcelableString parcelableString = (ParcelableString) obj;
        // String.equals compares case-sensitively, so strings that differ only in letter case are
        // not equal.
        return this.value.equals(parcelableString.value);
    }

    @Override
    public int hashCode() {
        // The value is wrapped in a one-element array before hashing, so the hash depends only on
        // the string.
        return Arrays.hashCode(Arguments.singletonArray(this.value));
    }

    @Override
    public final String toString() {
        StringBuilder sb = CommonUtils.newBuilder();
        String aA02 = decodeString(0, 26, 19030);
        sb.append(aA02);
        sb.append(this.value);
        // The two-character suffix from indices 26 to 28 closes the text that the 26-character
        // prefix opened.
        String aA022 = decodeString(26, 28, 24392);
        return CommonUtils.appendAndBuild(aA022, sb);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        // The header token is passed on to writeStringAndFinish, which writes value and then
        // closes the block.
        ParcelableBase.writeStringAndFinish(parcel, this.value, header);
    }
}
