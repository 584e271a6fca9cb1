package app.media;

/**
 * The raw value of a varint read, before zigzag decoding.
 */
public final class VarintValue {
    public final long value;

    public VarintValue(long value) {
        this.value = value;
    }
}
