/*
 * Immutable parcelable carrying an Integer code, a label passed to SharedChecks.checkNotNull, and
 * two further strings, detail and extra. The code is handled differently from the other fields:
 * toString and writeToParcel turn it into one of two decoded names by comparing it with
 * SharedConstants.SECOND, while hashCode mixes one of two names with its numeric value. label,
 * detail and extra go through the parcel as plain strings, in that order, after the code's name.
 * All text, including those names, comes from decode over the static table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemInfo implements Parcelable {
    public final Integer code;

    public final String detail;

    public final String extra;

    public final String label;

    /**
     * Only label is checked; code, detail and extra are stored exactly as passed, nulls included.
     */
    public ItemInfo(final Integer code, final String label, final String detail, final String extra) {
        SharedChecks.checkNotNull(label, 2);

        this.code = code;
        this.label = label;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;

        }

        if (!(o instanceof ItemInfo)) {
            return false;

        }

        final ItemInfo errorMessage = (ItemInfo)o;

        // All four fields take part, so two items that differ only in extra are unequal.
        return SharedChecks.areEqual(code, errorMessage.code) && SharedChecks.areEqual(label, errorMessage.label)
            && SharedChecks.areEqual(detail, errorMessage.detail)
            && SharedChecks.areEqual(extra, errorMessage.extra);
    }

    @Override
    public int hashCode() {
        // Unboxing makes a non-null code a precondition of hashCode.
        final int intValue = code.intValue();
        // The code hashes as one of two decoded names plus its value. The name is picked by whether
        // the code is zero, not by SharedConstants.SECOND as toString and writeToParcel pick it.
        final int seed = ((intValue != 0 ? decode(0, 7, -30717) : decode(7, 16, -18706)).hashCode() + intValue) * 31;
        // The seed is threaded into label's hash, detail's hash is added, the sum is multiplied by
        // 31 and extra's hash is added last. Example: code 0 selects the second name, so seed =
        // (that name's hashCode() + 0) * 31.
        return (CollectionFactory.hashWith(label, seed) + ValueUtil.hashOf(detail)) * 31 + Booleans.hashOf(extra);
    }

    @Override
    public String toString() {
        // The code appears only as a name, never as its number, and extra is handed to finishWith
        // to end the text.
        return ValueUtil.finishWith(extra, SharedHelpers.newBuilder()
            .append(decode(16, 46, 21257)).append(code.equals(SharedConstants.SECOND) ? decode(46, 53, 21556) : decode(92, 101, 19179))
            .append(decode(53, 67, 17393)).append(label)
            .append(decode(67, 79, 20727)).append(detail)
            .append(decode(79, 92, 16495)));
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        // The code is written as the name that the creator reads back: SECOND's name for
        // SharedConstants.SECOND, FIRST's for any other code.
        parcel.writeString(code.equals(SharedConstants.SECOND) ? decode(101, 108, 19954) : decode(108, 117, 23052));
        parcel.writeString(label);
        parcel.writeString(detail);
        parcel.writeString(extra);
    }

    /**
     * The {@link Parcelable.Creator} for {@link ItemInfo} objects.
     */
    public static final Parcelable.Creator CREATOR = new TypedPayloadCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {-30656, -30639, -30650, -30654, -30633, -30644, -30639, -18775, -18773, -18784, -18773, -18756, -18769, -18758, -18773, -18774, 21337, 21371, 21350, 21348, 21369, 21373, 21338, 21372, 21348, 21348, 21352, 21371, 21360, 21325, 21352, 21373, 21352, 21281, 21370, 21372, 21348, 21348, 21352, 21371, 21360, 21341, 21360, 21369, 21356, 21300, 21623, 21606, 21617, 21621, 21600, 21627, 21606, 17373, 17361, 17282, 17284, 17308, 17308, 17296, 17283, 17288, 17317, 17300, 17289, 17285, 17356, 20699, 20695, 20613, 20626, 20614, 20610, 20626, 20612, 20611, 20670, 20627, 20682, 16451, 16463, 16413, 16394, 16412, 16415, 16384, 16385, 16412, 16394, 16422, 16395, 16466, 19116, 19118, 19109, 19118, 19129, 19114, 19135, 19118, 19119, 19889, 19872, 19895, 19891, 19878, 19901, 19872, 23115, 23113, 23106, 23113, 23134, 23117, 23128, 23113, 23112 };

    /**
     * Slices of table cover toString labels (16 to 46, 53 to 92), the two name pairs (0 to 16 and
     * 46 to 53 with 92 to 101) and the parcel names (101 to 117); start is inclusive, end
     * exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
