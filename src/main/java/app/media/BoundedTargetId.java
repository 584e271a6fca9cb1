package app.media;

import java.util.Arrays;

/**
 * A byte run that is a slice of a larger array: bytesLength bytes from bytesOffset.
 */
public final class BoundedTargetId extends ByteArrayTargetId {
    public final int bytesOffset;
    public final int bytesLength;

    public BoundedTargetId(byte[] bytes, int offset, int length) {
        super(bytes);
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override
    public int size() {
        return bytesLength;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[bytesOffset + index];
    }

    @Override
    public byte[] toByteArray() {
        return Arrays.copyOfRange(bytes, bytesOffset, bytesOffset + bytesLength);
    }
}
