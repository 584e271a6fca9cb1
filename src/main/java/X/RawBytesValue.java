package X;

/**
 * A bytes value.
 */
public final class RawBytesValue extends Identifier2 {
    public final byte[] value;

    public RawBytesValue(byte[] value) {
        this.value = value;
    }
}
