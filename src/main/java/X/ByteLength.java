package X;

/**
 * A byte count.
 */
public final class ByteLength {
    public final long value;

    public ByteLength(long value) {
        this.value = value;
    }
}
