package app.media;

/**
 * Reads signed numbers as the unsigned values of their bits.
 */
public final class UnsignedConversions {
    private UnsignedConversions() {
    }

    /** Hands on to ArrayUtil.toUnsignedLong. */
    public static long toUnsignedLong(int value) {
        return ArrayUtil.toUnsignedLong(value);
    }
}
