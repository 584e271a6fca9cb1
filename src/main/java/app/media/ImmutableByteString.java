package app.media;

import java.util.Arrays;

/**
 * An immutable sequence of bytes. Values are compared by content.
 */
public abstract class ImmutableByteString {
    public static final ArrayByteString EMPTY = new ArrayByteString(new byte[0]);

    public abstract int size();

    public abstract byte byteAt(int index);

    /** A copy of the bytes. */
    public abstract byte[] toByteArray();

    /** The number of bytes, which orders values before their content does. */
    public final int getTag() {
        return size();
    }

    public final byte[] getBytes() {
        return toByteArray();
    }

    /** A value holding a copy of the first length bytes. */
    public static ArrayByteString copyFrom(byte[] bytes, int length) {
        return new ArrayByteString(Arrays.copyOf(bytes, length));
    }

    public static ArrayByteString copyOf(byte[] bytes, int length) {
        return copyFrom(bytes, length);
    }

    /** The length of the range from start to end, which must lie within size. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableByteString && Arrays.equals(toByteArray(), ((ImmutableByteString) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }

    @Override
    public String toString() {
        return "ByteString(size=" + size() + ")";
    }
}
