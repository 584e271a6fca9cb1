/*
 * Wraps a Play services LocationRequest together with tag, account and label strings, a trigger
 * list, five flags and a long stored as expirationMillis, and makes the whole thing Parcelable.
 * equals compares everything except expirationMillis, hashCode uses only the request, and toString
 * prints some parts only when they are present or set. writeToParcel writes the request through
 * the base class and the other ten fields under ids 5 to 14.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

public final class LocationRequestInfo extends ParcelableBase3 {
    // XORs a slice of the string table with the given seed.
    private static String decrypt(int start, int end, int seed) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ seed);
        }
        return new String(chars);
    }

    /**
     * Holds the nine label slices used by toString, split at 0, 5, 15, 38, 50, 59, 80, 109, 133
     * and 160.
     */
    private static short[] strings = {29201, 29253, 29264, 29270, 29196, 30480, 30557, 30559, 30548, 30533, 30556, 30549, 30585, 30548, 30477, 21543, 21604, 21608, 21609, 21619, 21602, 21631, 21619, 21574, 21619, 21619, 21621, 21614, 21605, 21618, 21619, 21614, 21608, 21609, 21587, 21606, 21600, 21562, 28917, 28861, 28860, 28849, 28848, 28820, 28837, 28837, 28826, 28837, 28838, 28904, 29159, 29092, 29099, 29102, 29090, 29097, 29107, 29108, 29178, 22363, 22301, 22292, 22281, 22296, 22302, 22328, 22292, 22298, 22281, 22280, 22302, 22327, 22292, 22296, 22298, 22287, 22290, 22292, 22293, 22342, 16438, 16499, 16494, 16499, 16507, 16486, 16482, 16464, 16484, 16505, 16507, 16468, 16503, 16501, 16509, 16497, 16484, 16505, 16483, 16504, 16498, 16450, 16510, 16484, 16505, 16482, 16482, 16506, 16499, 29189, 29257, 29258, 29254, 29252, 29265, 29260, 29258, 29259, 29302, 29248, 29265, 29265, 29260, 29259, 29250, 29270, 29292, 29250, 29259, 29258, 29271, 29248, 29249, 18850, 18923, 18924, 18915, 18913, 18913, 18935, 18928, 18915, 18934, 18919, 18894, 18925, 18913, 18915, 18934, 18923, 18925, 18924, 18929, 18886, 18919, 18926, 18915, 18939, 18919, 18918};
    /**
     * This is the shared immutable list from Collections.emptyList, so adding to it throws
     * UnsupportedOperationException.
     */
    public static final List EMPTY_LIST = Collections.emptyList();

    public static final Parcelable.Creator CREATOR = new LocationCreatorFactory(0);

    public final String accountName;

    public final String tag;

    /**
     * flagFive, label and expirationMillis are not final, so they can change after construction.
     * Changing flagFive or label also changes the result of equals.
     */
    public boolean flagFive;

    public final boolean flagOne;

    public final boolean flagThree;

    public final boolean flagTwo;

    public final boolean flagFour;

    public final LocationRequest request;

    public final List triggers;

    public String label;

    public long expirationMillis;

    /**
     * The long parameter named settings is stored as expirationMillis; no argument is copied or
     * null-checked.
     */
    public LocationRequestInfo(LocationRequest request, String tag, String accountName,
                               String label, List list, long settings, boolean flag1, boolean flag2, boolean flag3,
                               boolean flag4, boolean flag5) {
        this.request = request;
        this.triggers = list;
        this.tag = tag;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.flagThree = flag3;
        this.accountName = accountName;
        this.flagFour = flag4;
        this.flagFive = flag5;
        this.label = label;
        this.expirationMillis = settings;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof LocationRequestInfo) {
            LocationRequestInfo locationRequestInfo = (LocationRequestInfo) object;
            // expirationMillis is left out, so two objects that differ only in that value compare
            // as equal.
            return ObjectEquality.equal(this.request, locationRequestInfo.request) && ObjectEquality.equal(this.triggers, locationRequestInfo.triggers) && ObjectEquality.equal(this.tag, locationRequestInfo.tag) && this.flagOne == locationRequestInfo.flagOne && this.flagTwo == locationRequestInfo.flagTwo && this.flagThree == locationRequestInfo.flagThree && ObjectEquality.equal(this.accountName, locationRequestInfo.accountName) && this.flagFour == locationRequestInfo.flagFour && this.flagFive == locationRequestInfo.flagFive && ObjectEquality.equal(this.label, locationRequestInfo.label);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the request feeds the hash, and its hashCode is called directly, so request must
        // not be null when this runs.
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        stringBuilder.append(this.request);
        // tag, accountName and label are printed only when non-null, each after its own label
        // slice.
        if (this.tag != null) {
            stringBuilder.append(decrypt(0, 5, 29233)).append(this.tag);
        }
        if (this.accountName != null) {
            stringBuilder.append(decrypt(5, 15, 30512)).append(this.accountName);
        }
        if (this.label != null) {
            stringBuilder.append(decrypt(15, 38, 21511)).append(this.label);
        }
        // flagOne, triggers and flagTwo are always printed together with their values.
        stringBuilder.append(decrypt(38, 50, 28885)).append(this.flagOne);
        stringBuilder.append(decrypt(50, 59, 29127)).append(this.triggers);
        stringBuilder.append(decrypt(59, 80, 22395)).append(this.flagTwo);
        // The last three flags add a fixed label only when they are true and add nothing when
        // false; expirationMillis is never printed.
        if (this.flagThree) {
            stringBuilder.append(decrypt(80, 109, 16406));
        }
        if (this.flagFour) {
            stringBuilder.append(decrypt(109, 133, 29221));
        }
        if (this.flagFive) {
            stringBuilder.append(decrypt(133, 160, 18818));
        }
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        // The request goes to the base class first, and the boolean it returns is passed to every
        // later string and list write.
        boolean bNullEquality = ParcelableBase3.beginNullable(parcel, this.request, i);
        ParcelWriter.writeList(parcel, this.triggers, 5, bNullEquality);
        ParcelWriter.writeString(parcel, this.tag, 6, bNullEquality);
        ParcelWriter.writeBoolean(parcel, 7, this.flagOne);
        ParcelWriter.writeBoolean(parcel, 8, this.flagTwo);
        ParcelWriter.writeBoolean(parcel, 9, this.flagThree);
        ParcelWriter.writeString(parcel, this.accountName, 10, bNullEquality);
        ParcelWriter.writeBoolean(parcel, 11, this.flagFour);
        ParcelWriter.writeBoolean(parcel, 12, this.flagFive);
        ParcelWriter.writeString(parcel, this.label, 13, bNullEquality);
        // expirationMillis is written under id 14 even though equals and toString ignore it.
        ParcelWriter.writeLong(parcel, 14, this.expirationMillis);
        // Closes the block opened at the position returned by beginHeader; it must be the last
        // write.
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
