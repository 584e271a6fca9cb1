package app.media;

/**
 * One byte read, boxed as a result.
 */
public final class ByteWrapper {
    public final byte value;

    public ByteWrapper(byte value) {
        this.value = value;
    }
}
