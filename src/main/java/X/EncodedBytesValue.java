package X;

/**
 * Decoded fixed-length bytes.
 */
public final class EncodedBytesValue extends PrimitiveValue {
    public final byte[] value;

    public EncodedBytesValue(byte[] value) {
        this.value = value;
    }
}
