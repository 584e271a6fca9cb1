/*
 * Immutable parcelable of three strings, value, type and name, none of them checked. Equality and
 * the hash cover all three. writeToParcel writes them as plain strings in declaration order, which
 * is the order a reader must follow. toString places decoded labels around the field values.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTriple implements Parcelable {
    public final String value;

    public final String type;

    public final String name;

    /**
     * No argument is checked, so any field may be null; parameter other is stored as type and
     * newName as name.
     */
    public StringTriple(final String value, final String other, final String newName) {
        this.value = value;
        this.type = other;
        this.name = newName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;

        }

        if (!(o instanceof StringTriple)) {
            return false;

        }

        final StringTriple renameSongRequest =
            (StringTriple)o;

        return
            SharedChecks.areEqual(value, renameSongRequest.value)
            && SharedChecks.areEqual(type,
                renameSongRequest.type)
            && SharedChecks.areEqual(name,
                renameSongRequest.name);
    }

    @Override
    public int hashCode() {
        // A multiplier-31 chain: value's hash times 31 plus type's, times 31 plus name's. If the
        // helpers return 1, 2 and 3, the result is (1*31+2)*31+3 = 1026.
        return (ValueUtil.hashOf(value) * 31 + ValueUtil.hashOf(type))
        * 31 + Booleans.hashOf(name);
    }

    @Override
    public String toString() {
        return ValueUtil.finishWith(name, SharedHelpers.newBuilder()
            .append(decode(0, 34, 20089)).append(value)
            .append(decode(34, 51, 21157)).append(type)
            .append(decode(51, 66, 21074)));
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Parcel.writeString accepts null, so null fields need no separate marker int.
        SharedChecks.checkNotNull(parcel, 0);

        parcel.writeString(value);
        parcel.writeString(type);
        parcel.writeString(name);
    }

    /**
     * The {@link android.os.Parcelable.Creator} for
     * {@link StringTriple} objects.
     */
    public static final Parcelable.Creator CREATOR = new StringTripleCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {20027, 19980, 19978, 19984, 19991, 19996, 19978, 19978, 20026, 19980, 19978, 19981, 19990, 19988, 19996, 19979, 20026, 19992, 19979, 19996, 20029, 19996, 19981, 19992, 19984, 19989, 19978, 20049, 19996, 19988, 19992, 19984, 19989, 20036, 21129, 21125, 21193, 21188, 21195, 21185, 21193, 21196, 21195, 21184, 21227, 21200, 21192, 21191, 21184, 21207, 21144, 21118, 21106, 21055, 21053, 21040, 21051, 21054, 21047, 21020, 21031, 21055, 21040, 21047, 21024, 21103 };

    /**
     * Slices 0 to 34, 34 to 51 and 51 to 66 of table give the three toString labels; start is
     * inclusive, end exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
