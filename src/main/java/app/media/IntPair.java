/*
 * Immutable Parcelable pair of two ints, with three shared constants that all have first equal to
 * 1. equals and hashCode use both ints. toString picks a label by checking this value against each
 * constant in turn, then formats the label with the two ints. writeToParcel writes the ints as
 * fields 3 and 4.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class IntPair extends ParcelableBase {
    private static short[] encodedChars = { 24455, 24549, 24455, 24456, 24468, 24475, 24450, 24452, 24451, 24466, 24453, 22558, 22585, 22591, 22572, 22585, 22568, 22570, 22580, 22629, 22632, 22590, 22628, 22582, 22574, 22562, 22563, 22563, 22568, 22574, 22585, 22564, 22562, 22563, 22553, 22580, 22589, 22568, 22640, 22632, 22569, 22625, 22637, 22585, 22562, 22589, 22562, 22561, 22562, 22570, 22580, 22640, 22632, 22569, 22576, 30579, 30481, 30579, 30588, 30576, 30583, 30562, 30577, 20925, 20959, 20925, 20914, 20925, 20898, 20900, 20899, 20921, 20914, 20921, 20898, 20914, 20925, 20898, 20900, 20899, 20921, 20602, 20577, 20580, 20577, 20576, 20600, 20577 };
    public static final Parcelable.Creator CREATOR = new IntPairCreator(0);
    /**
     * The three constants differ only in second (3, 2, 1); toString relies on equals against them
     * to choose its label.
     */
    public static final IntPair LEVEL_ONE = new IntPair(1, 3);
    public static final IntPair LEVEL_TWO = new IntPair(1, 2);
    public static final IntPair LEVEL_THREE = new IntPair(1, 1);
    public final int first;
    public final int second;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        if (this.first != intPair.first || this.second != intPair.second) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        CommonUtils.setFirstInt(values, this.first);
        CommonUtils.setSecondInt(values, this.second);
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        String aA02;
        Locale locale = Locale.US;
        // A three-slot array holds the label, first and second, in that order, for the format
        // pattern below.
        Object[] values = ObjectArrays.newTripleArray();
        // The checks run in order and the first match wins. For example, new IntPair(1, 2) equals
        // LEVEL_TWO and gets the label from indices 55 to 63. Any pair that matches no constant,
        // such as (2, 2), gets the default label from indices 81 to 88.
        if (LEVEL_ONE.equals(this)) {
            aA02 = decodeString(0, 11, 24535);
        } else if (LEVEL_TWO.equals(this)) {
            aA02 = decodeString(55, 63, 30499);
        } else if (LEVEL_THREE.equals(this)) {
            aA02 = decodeString(63, 81, 20973);
        } else {
            aA02 = decodeString(81, 88, 20527);
        }
        values[0] = aA02;
        CommonUtils.setSecondInt(values, this.first);
        ArrayFill.setThirdInt(values, this.second);
        // The pattern from indices 11 to 55 consumes all three slots: the label, then first, then
        // second.
        return String.format(locale, decodeString(11, 55, 22605), values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = this.first;
        int header = ParcelWriter.beginHeader(parcel);
        // first goes as field 3 and second as field 4; no lower field numbers are written here.
        ParcelWriter.writeInt(parcel, 3, i2);
        ParcelWriter.writeInt(parcel, 4, this.second);
        ParcelWriter.finishHeader(parcel, header);
    }
}
