/*
 * Immutable Parcelable holder for a String whose length the constructor bounds. equals uses the
 * text. hashCode and toString each build a two-slot array, with a fixed or decoded first slot and
 * the text second. writeToParcel writes the text as field 1 between the calls that open and close
 * the header.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class ShortText extends ParcelableBase {
    private static short[] encodedChars = { 9176, 9210, 9192, 9199, 9147, 9202, 9215, 9147, 9192, 9203, 9204, 9198, 9207, 9215, 9147, 9209, 9214, 9147, 9210, 9199, 9147, 9206, 9204, 9192, 9199, 9147, 9128, 9129, 9147, 9208, 9203, 9210, 9193, 9210, 9208, 9199, 9214, 9193, 9192, 9141, 20544, 20578, 20592, 20599, 20554, 20583, 17625, 17660, 17641, 17660, 17624, 17649, 17656, 17648, 17656, 17651, 17641, 17569, 17641, 17636, 17645, 17656, 17575, 17597, 17592, 17646, 17585, 17597, 17620, 17657, 17575, 17597, 17592, 17646, 17571 };
    public static final Parcelable.Creator CREATOR = new ShortTextCreator(0);
    public final String text;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ShortText(String str) {
        // The length is passed to StringUtils.isAtMost with the bound 32. A null argument throws
        // NullPointerException from str.length() before the check runs.
        Checks.checkArgument(StringUtils.isAtMost(str.length(), 32), decodeString(0, 40, 9115));
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ShortText)) {
            return false;
        }
        ShortText shortText = (ShortText) obj;
        // The reference comparison handles the identical-string case, and equals handles strings
        // with the same content.
        return this.text == shortText.text || this.text.equals(shortText.text);
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        // The fixed 17 in the first slot is the same for every instance, so the hash varies only
        // with the text placed at index 1.
        CommonUtils.setFirstInt(values, 17);
        return CommonUtils.hashWithValueAt(this.text, values, 1);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        Object[] values = ArrayFactory.newPairArray();
        // The first format argument is a decoded label from indices 40 to 46, and the text is the
        // second argument for the pattern from indices 46 to 75.
        values[0] = decodeString(40, 46, 20483);
        values[1] = this.text;
        return String.format(locale, decodeString(46, 75, 17565), values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        String str = this.text;
        int header = ParcelWriter.beginHeader(parcel);
        // The text is written as field 1, with false passed as the final flag.
        ParcelWriter.writeString(parcel, str, 1, false);
        ParcelWriter.finishHeader(parcel, header);
    }
}
