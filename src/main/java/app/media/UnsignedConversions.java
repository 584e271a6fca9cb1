package app.media;

/**
 * Reads signed numbers as the unsigned values of their bits.
 */
public final class UnsignedConversions {
    private UnsignedConversions() {
    }

    public static long toUnsignedLong(int value) {
        return value & 0xFFFFFFFFL;
    }
}
