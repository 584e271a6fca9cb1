package X;

/**
 * A bytes value.
 */
public final class RawBytesValue extends SelfDescribingValue {
    public final byte[] value;

    public RawBytesValue(byte[] value) {
        this.value = value;
    }
}
