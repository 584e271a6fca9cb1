/*
 * Byte-chunk value built from a Parcel rather than from separate arguments. The constructor reads
 * left, top, right and a marker int, then the byte array only when the marker is nonzero.
 * writeToParcel emits the same sequence in the same order. equals, the memoized hashCode and
 * toString follow ByteChunk field for field.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelByteChunk implements Parcelable {

    public final int left;

    public final int top;

    public final int right;

    public final byte[] payload;

    // Cached hash code; 0 until first computed.
    public int cachedHash;

    private static short[] table = { 23466, 23430, 23429, 23430, 23451, 23456, 23431, 23439, 23430, 23489, 18551, 18555 };

    // Decodes an XOR-encoded slice of the table.
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }

    /**
     * Reads must stay in writeToParcel's order; moving one on either side shifts every later
     * value.
     */
    public ParcelByteChunk(final Parcel in) {
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        // A zero marker means no array follows and payload stays null; createByteArray reads the
        // length-prefixed form that writeByteArray writes.
        payload = in.readInt() != 0 ? in.createByteArray() : null;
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

        if (o == null || (this).getClass() != o.getClass()) {
            return false;

        }

        final ParcelByteChunk pByteChunk = (ParcelByteChunk)o;

        if (left != pByteChunk.left) {
            return false;

        }

        if (top != pByteChunk.top) {
            return false;

        }

        if (right != pByteChunk.right) {
            return false;

        }

        if (!Arrays.equals(payload, pByteChunk.payload)) {
            return false;

        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = cachedHash;

        // Zero is the not-yet-computed marker, so a hash that truly equals 0 is recomputed on each
        // call; left 1, top 2, right 3 and a null payload give 15731663.
        if (hash == 0) {
            hash = 17;

            hash =
                31 * hash + left;

            hash =
                31 * hash + top;

            hash =
                31 * hash + right;

            hash =
                31 * hash + Arrays.hashCode(payload);

            cachedHash =
                hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        return ArrayBuilder.build(SharedHelpers.newBuilder()
            .append(decode(0, 10, 23529)).append(left)
            .append(decode(10, 12, 18523)).append(top)
            .append(decode(10, 12, 18523)).append(right)
            .append(decode(10, 12, 18523)).append(ValueUtil.isNull(payload)));
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(left);
        out.writeInt(top);
        out.writeInt(right);
        final byte[] payload = this.payload;
        // Writes 0 when ValueUtil.isNull(payload) holds and 1 otherwise; the constructor takes any
        // nonzero marker to mean that bytes follow.
        out.writeInt(ValueUtil.isNull(payload) ? 0 : 1);

        if (payload != null) {
            out.writeByteArray(payload);
        }
    }

    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(48);
}
