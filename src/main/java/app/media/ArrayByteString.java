package app.media;

/**
 * A byte sequence backed by its own array.
 */
public final class ArrayByteString extends ImmutableByteString {
    private final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte[] toByteArray() {
        return this.bytes.clone();
    }
}
