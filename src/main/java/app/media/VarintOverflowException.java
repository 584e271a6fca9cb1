package app.media;

/**
 * A varint longer than the ten bytes a 64-bit value takes.
 */
public final class VarintOverflowException extends IllegalStateException {
    public VarintOverflowException() {
        super("varint longer than 64 bits");
    }
}
