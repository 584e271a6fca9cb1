/*
 * Describes a window by a start time and an end time in milliseconds plus an enabled flag, as a
 * Parcelable. equals compares all three fields after an identity shortcut. hashCode places
 * enabled, startMillis and endMillis into a three-slot array in that order. toString interleaves
 * them with three decoded labels. writeToParcel writes enabled under tag 1, endMillis under tag 2
 * and startMillis under tag 3.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeWindow extends FactoryProvider {
    /**
     * Three slices (0–49, 49–82 and 82–116) are each decoded with their own key for the toString
     * labels.
     */
    private static short[] scrambled = {16496, 16476, 16479, 16479, 16470, 16464, 16455, 16501, 16476, 16449, 16503, 16470, 16465, 16454, 16468, 16483, 16466, 16449, 16464, 16470, 16479, 16466, 16465, 16479, 16470, 16488, 16448, 16472, 16474, 16451, 16483, 16470, 16449, 16448, 16474, 16448, 16455, 16470, 16477, 16455, 16480, 16455, 16476, 16449, 16466, 16468, 16470, 16393, 16403, 29754, 29813, 29817, 29818, 29818, 29811, 29813, 29794, 29776, 29817, 29796, 29778, 29811, 29812, 29795, 29809, 29765, 29794, 29815, 29796, 29794, 29762, 29823, 29819, 29811, 29787, 29823, 29818, 29818, 29823, 29797, 29740, 29750, 17347, 17292, 17280, 17283, 17283, 17290, 17292, 17307, 17321, 17280, 17309, 17323, 17290, 17293, 17306, 17288, 17322, 17303, 17311, 17286, 17309, 17302, 17339, 17286, 17282, 17290, 17314, 17286, 17283, 17283, 17286, 17308, 17365, 17359};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new TimeWindowCreator(0);
    public final boolean enabled;
    public final long endMillis;
    public final long startMillis;
    /**
     * Arguments arrive as start, enabled, end; nothing checks that start comes before end, so any
     * pair of longs is kept.
     */
    public TimeWindow(long startMillis, boolean enabled, long endMillis) {
        this.enabled = enabled;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof TimeWindow) {
                TimeWindow that = (TimeWindow)other;
                // Times are compared exactly with ==, so windows that differ by one millisecond
                // are unequal.
                if(this.enabled == that.enabled && this.startMillis == that.startMillis && this.endMillis == that.endMillis) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory2.newObjectArray();
        // Slots are filled as enabled, start, end, and the content hash of that array is the
        // result.
        SharedHelpers.putBooleanFirst(values, this.enabled);
        ValueUtil.putLongSecond(values, this.startMillis);
        ClockSource2.putLongThird(values, this.endMillis);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        // The first label slice is passed to newBuilder, and the other two sit between the
        // appended field values.
        return SharedHelpers.buildString(MapFactory.newBuilder(decodeChars(0, 49, 16435)).append(this.enabled).append(decodeChars(49, 82, 29718)).append(this.startMillis).append(decodeChars(82, 116, 17391)).append(this.endMillis));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        // Tag 2 holds endMillis and tag 3 holds startMillis, the reverse of the constructor's
        // argument order, so a reader must map the tags the same way.
        ParcelWriter.writeLong(parcel, 2, this.endMillis);
        ParcelWriter.writeLong(parcel, 3, this.startMillis);
        ParcelWriter.finishObject(parcel, header);
    }
}
