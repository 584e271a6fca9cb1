package X;

/**
 * Decoded length-prefixed bytes.
 */
public final class BytesPrimitive extends PrimitiveValue {
    public final byte[] value;

    public BytesPrimitive(byte[] value) {
        this.value = value;
    }
}
