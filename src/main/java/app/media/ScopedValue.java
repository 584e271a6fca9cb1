/*
 * Immutable parcelable pairing a ValueKind with an int index. The constructor passes kind to
 * SharedChecks.checkNotNull before storing it. Equality needs the same index and the same kind
 * reference. writeToParcel writes the index as an int, then kind through Booleans.writeEnum, and a
 * reader must take them in that order. toString labels come from decode over the static table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScopedValue implements Parcelable {
    public final int index;

    public final ValueKind kind;

    public ScopedValue(final ValueKind kind, final int index) {
        SharedChecks.checkNotNull(kind, 2);

        this.index = index;
        this.kind = kind;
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

        if (!(o instanceof ScopedValue)) {
            return false;

        }

        final ScopedValue pScopedValue = (ScopedValue)o;

        // kind is compared by reference with ==, not with equals.
        return index == pScopedValue.index && kind == pScopedValue.kind;
    }

    @Override
    public int hashCode() {
        // index is scaled by 31 before being combined with kind; index 2 enters as 62.
        return SharedHelpers.combineHash(kind, index * 31);
    }

    @Override
    public String toString() {
        final StringBuilder builder = SharedHelpers.newBuilder()
            .append(decode(0, 29, 18072)).append(index)
            .append(decode(29, 46, 16484));
        return BuilderUtils.appendAndFinish(kind, builder);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        parcel.writeInt(index);
        Booleans.writeEnum(parcel, kind);
    }

    /**
     * The {@link Parcelable.Creator} for {@link ScopedValue} objects.
     */
    public static final Parcelable.Creator CREATOR = new ScopedValueCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {18142, 18173, 18173, 18172, 18170, 18169, 18171, 18163, 18138, 18169, 18172, 18135, 18152, 18156, 18161, 18167, 18166, 18096, 18156, 18161, 18156, 18164, 18173, 18122, 18173, 18155, 18129, 18172, 18085, 16456, 16452, 16386, 16385, 16385, 16384, 16390, 16389, 16391, 16399, 16439, 16395, 16401, 16406, 16391, 16385, 16473 };

    /**
     * Slices 0 to 29 and 29 to 46 of table feed toString; start is inclusive, end exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
