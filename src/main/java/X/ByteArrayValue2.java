package X;

/**
 * Decoded length-prefixed bytes.
 */
public final class ByteArrayValue2 extends PrimitiveValue {
    public final byte[] value;

    public ByteArrayValue2(byte[] value) {
        this.value = value;
    }
}
