/*
 * Immutable Parcelable wrapper for an int that the constructor limits to 0 through 15. equals and
 * hashCode depend only on level. hashCode and toString both build a two-slot array whose first
 * slot is a fixed value and whose second slot is the level. writeToParcel writes the level through
 * beginWithInt and closes the header with the token it returns.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class BoundedLevel extends ParcelableBase {
    private static short[] encodedChars = { 4906, 4892, 4872, 4876, 4892, 4887, 4890, 4892, 4953, 4887, 4876, 4884, 4891, 4892, 4875, 4953, 4874, 4881, 4886, 4876, 4885, 4893, 4953, 4891, 4892, 4953, 4941, 4953, 4891, 4880, 4877, 4874, 4951, 23544, 23508, 23509, 23503, 23518, 23491, 23503, 23528, 23518, 23498, 23502, 23518, 23509, 23512, 23518, 23541, 23502, 23510, 23513, 23518, 23497, 18190, 18219, 18238, 18219, 18191, 18214, 18223, 18215, 18223, 18212, 18238, 18294, 18238, 18227, 18234, 18223, 18288, 18282, 18287, 18233, 18278, 18282, 18236, 18219, 18214, 18239, 18223, 18288, 18282, 18287, 18222, 18292 };
    public static final Parcelable.Creator CREATOR = new BoundedLevelCreator(0);
    public final int level;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public BoundedLevel(int i) {
        // The range is inclusive: 0 and 15 pass, while -1 or 16 make checkArgument fail with the
        // message decoded from indices 0 to 33.
        Checks.checkArgument(i >= 0 && i <= 15, decodeString(0, 33, 4985));
        this.level = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut; null fails the instanceof test and gives false.
        if (!(obj instanceof BoundedLevel)) {
            return false;
        }
        return this.level == ((BoundedLevel) obj).level;
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        // The constant 19 is the same for every instance, so the hash varies only with level,
        // which keeps it consistent with equals.
        CommonUtils.setFirstInt(values, 19);
        CommonUtils.setSecondInt(values, this.level);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        Object[] values = ArrayFactory.newPairArray();
        // The first format argument is a decoded constant label and the second is level; the
        // pattern from indices 54 to 86 consumes both.
        values[0] = decodeString(33, 54, 23483);
        CommonUtils.setSecondInt(values, this.level);
        return String.format(locale, decodeString(54, 86, 18250), values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginWithInt writes the level and returns the header token that finishHeader needs to
        // close the block.
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginWithInt(parcel, this.level));
    }
}
