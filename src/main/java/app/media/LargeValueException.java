package app.media;

/**
 * A length larger than an unsigned 32-bit value.
 */
public final class LargeValueException extends IllegalArgumentException {
    public LargeValueException(long value) {
        super("value above 4294967295: " + value);
    }
}
