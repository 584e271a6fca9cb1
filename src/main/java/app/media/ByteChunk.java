/*
 * Immutable parcelable holding three ints named left, top and right plus a byte array payload,
 * with value equality over all four. hashCode memoizes its result in cachedHash, equals compares
 * the array element by element, and writeToParcel writes the ints in declaration order, then an
 * int marker and, when the payload exists, the bytes. toString builds its labels through decode
 * over the static table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteChunk implements Parcelable {

    public final int left;

    public final int top;

    public final int right;

    public final byte[] payload;

    // Cached hash code; 0 until first computed.
    public int cachedHash;

    private static short[] table = { 19539, 19583, 19580, 19583, 19554, 19545, 19582, 19574, 19583, 19512, 19792, 19804 };

    // Decodes an XOR-encoded slice of the table.
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }

    /**
     * Keeps the array reference as given, without copying; later writes into it change equality,
     * but a hash already cached in cachedHash stays as it was.
     */
    public ByteChunk(final byte[] first, final int second, final int third, final int fourth) {
        left = second;
        top = third;
        right = fourth;
        payload = first;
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

        final ByteChunk incomingPpsState = (ByteChunk)o;

        if (left != incomingPpsState.left) {
            return false;

        }

        if (top != incomingPpsState.top) {
            return false;

        }

        if (right != incomingPpsState.right) {
            return false;

        }

        // Arrays.equals treats two null payloads as equal and checks lengths before contents.
        if (!Arrays.equals(payload, incomingPpsState.payload)) {
            return false;

        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = cachedHash;

        // Zero doubles as the not-yet-computed marker, so a chunk whose hash works out to 0 is
        // recomputed on every call. Example: left 1, top 2, right 3, null payload gives
        // 17*31+1=528, 528*31+2=16370, 16370*31+3=507473, then 507473*31+0=15731663.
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
            .append(decode(0, 10, 19472)).append(left)
            .append(decode(10, 12, 19836)).append(top)
            .append(decode(10, 12, 19836)).append(right)
            .append(decode(10, 12, 19836)).append(ValueUtil.isNull(payload)));
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(left);
        out.writeInt(top);
        out.writeInt(right);
        // Read once into a local so the marker and the byte write test the same reference.
        final byte[] payload = this.payload;
        out.writeInt(ValueUtil.isNull(payload) ? 1 : 0);

        if (payload != null) {
            out.writeByteArray(payload);
        }
    }

    public static final TypedCreator CREATOR = new ByteChunkCreator(5);
}
