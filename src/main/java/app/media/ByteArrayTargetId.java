package app.media;

import java.util.Arrays;

/**
 * A byte run backed by a whole array that it owns. Equal when the bytes are equal.
 */
public class ByteArrayTargetId extends ByteSequence {
    public final byte[] bytes;

    public ByteArrayTargetId(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(toByteArray(), ((ByteSequence) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }
}
