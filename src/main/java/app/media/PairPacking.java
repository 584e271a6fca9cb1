package app.media;

/**
 * Packs two floats in one long, the first in the high 32 bits, the second in the low 32 bits.
 */
public final class PairPacking {
    private PairPacking() {
    }

    public static long packPair(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
