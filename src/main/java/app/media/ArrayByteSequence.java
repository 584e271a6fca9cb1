package app.media;

/**
 * A ByteSequence backed by an array that it owns. Equal when the bytes are equal.
 */
public final class ArrayByteSequence extends ByteArrayTargetId {
    public ArrayByteSequence(byte[] bytes) {
        super(bytes);
    }
}
